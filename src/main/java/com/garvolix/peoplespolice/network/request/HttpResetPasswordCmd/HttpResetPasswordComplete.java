/*
 * Chooses the UI binding for a password-update reply. An OK result gets
 * HttpResetPasswordModelBinding and any other result gets DefaultFailModelBinding built with the
 * context. The handler and runnables go to the base class, and bSave is not kept.
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpResetPasswordComplete extends AbsBaseHttpComplete {

    private Context mContext = null;

    public HttpResetPasswordComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<HttpResetPasswordModel, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean bSave) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    @Override
    public IModelBinding<?, ?> newIModelBinding(Object object) {
        // An object that is not an HttpResetPasswordResult throws ClassCastException here.
        HttpResetPasswordResult result = (HttpResetPasswordResult) object;
        if (result.isOk()) {
            return new HttpResetPasswordModelBinding(result);
        } else {
            return new DefaultFailModelBinding(mContext, result);
        }
    }
}
