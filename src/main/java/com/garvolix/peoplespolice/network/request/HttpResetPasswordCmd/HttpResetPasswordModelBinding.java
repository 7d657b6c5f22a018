/*
 * Success binding for the password update, whose getDisplayData returns a new empty
 * HttpResetPasswordModel on each call.
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpResetPasswordModelBinding implements IModelBinding<HttpResetPasswordModel, HttpResetPasswordResult> {

    private HttpResetPasswordResult mResult = null;

    public HttpResetPasswordModelBinding(HttpResetPasswordResult result) {
        mResult = result;
    }

    @Override
    public HttpResetPasswordModel getDisplayData() {
        return new HttpResetPasswordModel();
    }
}
