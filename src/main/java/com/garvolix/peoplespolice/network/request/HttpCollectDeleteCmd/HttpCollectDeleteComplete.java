/*
 * Routes a parsed delete-collect result to the UI: the base class keeps the handler and the two
 * runnables, and this class decides which binding wraps the result.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpCollectDeleteComplete extends AbsBaseHttpComplete {
    /**
     * Passed to the failure binding when isOk is false.
     */
    private Context mContext = null;

    public HttpCollectDeleteComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<HttpCollectDeleteModel, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean isRefresh) {
        super(handler, successRunnable, failRunnable);
        mContext = context;
    }

    /**
     * Casts to HttpCollectDeleteResult, so other objects throw ClassCastException. When isOk is
     * false it gives DefaultFailModelBinding, and when it is true it gives the delete binding.
     */
    @Override
    public IModelBinding<?, ?> newIModelBinding(Object result) {
        if (!((HttpCollectDeleteResult) result).isOk()) {
            return new DefaultFailModelBinding(mContext, (HttpCollectDeleteResult) result);
        } else {
            return new HttpCollectDeleteModelBinding((HttpCollectDeleteResult) result);
        }
    }
}
