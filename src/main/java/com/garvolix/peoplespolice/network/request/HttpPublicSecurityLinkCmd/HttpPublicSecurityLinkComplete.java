/*
 * Maps a parsed link result to a UI binding. When the result reports OK, it returns a link
 * binding. Otherwise it returns a DefaultFailModelBinding built with the stored context. The
 * handler and the two refresh runnables go straight to AbsBaseHttpComplete, and bSave is not
 * stored.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpPublicSecurityLinkComplete extends AbsBaseHttpComplete {

    private Context mContext = null;

    public HttpPublicSecurityLinkComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<HttpPublicSecurityLinkModel, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean bSave) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    @Override
    public IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast expects the object to be an HttpPublicSecurityLinkResult, and any other type
        // throws ClassCastException.
        HttpPublicSecurityLinkResult result = (HttpPublicSecurityLinkResult) object;
        if (result.isOk()) {
            return new HttpPublicSecurityLinkModelBinding(result);
        } else {
            return new DefaultFailModelBinding(mContext, result);
        }
    }
}
