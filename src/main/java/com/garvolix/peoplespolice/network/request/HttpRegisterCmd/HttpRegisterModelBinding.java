/*
 * Success binding for registration, whose getDisplayData returns a new empty HttpRegisterModel on
 * each call.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpRegisterModelBinding implements IModelBinding<HttpRegisterModel, HttpRegisterResult> {

    private HttpRegisterResult mResult = null;

    public HttpRegisterModelBinding(HttpRegisterResult result) {
        mResult = result;
    }

    @Override
    public HttpRegisterModel getDisplayData() {
        return new HttpRegisterModel();
    }
}
