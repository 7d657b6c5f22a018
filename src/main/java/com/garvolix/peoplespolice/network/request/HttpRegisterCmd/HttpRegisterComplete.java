/*
 * Chooses the UI binding for a registration reply. An OK result gets HttpRegisterModelBinding and
 * any other result gets DefaultFailModelBinding built with the context. The handler and runnables
 * go to the base class, and bSave is not kept.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpRegisterComplete extends AbsBaseHttpComplete {

    private Context mContext = null;

    public HttpRegisterComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<HttpRegisterModel, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean bSave) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    @Override
    public IModelBinding<?, ?> newIModelBinding(Object object) {
        // Any object that is not an HttpRegisterResult throws ClassCastException here.
        HttpRegisterResult result = (HttpRegisterResult) object;
        if (result.isOk()) {
            return new HttpRegisterModelBinding(result);
        } else {
            return new DefaultFailModelBinding(mContext, result);
        }
    }
}
