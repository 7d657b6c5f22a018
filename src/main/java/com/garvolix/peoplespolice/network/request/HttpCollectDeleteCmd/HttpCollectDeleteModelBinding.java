/*
 * Wraps a successful delete-collect result for the success runnable. getDisplayData builds a new,
 * empty HttpCollectDeleteModel on each call, so nothing from the stored result reaches the UI.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

/**
 *  
 * delete collect Binding
 *
 */

public class HttpCollectDeleteModelBinding implements
        IModelBinding<HttpCollectDeleteModel, HttpCollectDeleteResult> {

    private HttpCollectDeleteResult mResult = null;

    public HttpCollectDeleteModelBinding(HttpCollectDeleteResult result) {
        mResult = result;

    }

    @Override
    public HttpCollectDeleteModel getDisplayData() {
        return new HttpCollectDeleteModel();
    }
}
