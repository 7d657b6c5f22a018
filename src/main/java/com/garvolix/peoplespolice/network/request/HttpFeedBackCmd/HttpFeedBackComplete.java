/*
 * Routes a parsed feedback result to the UI: the base class keeps the handler and the two
 * runnables, and this class picks which binding wraps the result.
 */
package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpFeedBackComplete extends AbsBaseHttpComplete {
    /**
     * Passed to the failure binding when isOk is false.
     */
    private Context mContext = null;

    public HttpFeedBackComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<HttpFeedBackModel, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean isRefresh) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    /**
     * Casts to HttpFeedBackResult, so other objects throw ClassCastException. When isOk is false
     * it gives DefaultFailModelBinding, and when it is true it gives the feedback binding.
     */
    @Override
    public IModelBinding<?, ?> newIModelBinding(Object result) {
        if (!((HttpFeedBackResult) result).isOk()) {
            return new DefaultFailModelBinding(mContext, (HttpFeedBackResult) result);
        } else {
            return new HttpFeedBackModelBinding((HttpFeedBackResult) result);
        }
    }
}
