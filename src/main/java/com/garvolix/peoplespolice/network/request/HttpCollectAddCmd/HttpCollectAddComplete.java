/*
 * Chooses how a parsed add-collect result reaches the UI: the base class is given the handler and
 * the success and failure runnables, and this class picks which binding wraps the result.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectAddCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpCollectAddComplete extends AbsBaseHttpComplete {
    /**
     * Kept so that a failure binding can be built with it.
     */
    private Context mContext = null;

    public HttpCollectAddComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<HttpCollectAddModel, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean isRefresh) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    /**
     * Casts the result, so any object other than HttpCollectAddResult throws ClassCastException.
     * When isOk is false it yields the default failure binding, and when it is true it yields the
     * add binding.
     */
    @Override
    public IModelBinding<?, ?> newIModelBinding(Object result) {
        if (!((HttpCollectAddResult) result).isOk()) {
            return new DefaultFailModelBinding(mContext, (HttpCollectAddResult) result);
        } else {
            return new HttpCollectAddModelBinding((HttpCollectAddResult) result);
        }
    }
}
