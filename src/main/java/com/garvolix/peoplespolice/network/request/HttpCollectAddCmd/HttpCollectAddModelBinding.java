/*
 * Wraps a successful add-collect result for the success runnable. The display data is a new, empty
 * HttpCollectAddModel on every call and carries no fields from the result.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectAddCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

/**
 * 
 * add collect Binding
 *
 */

public class HttpCollectAddModelBinding implements
        IModelBinding<HttpCollectAddModel, HttpCollectAddResult> {

    private HttpCollectAddResult mResult = null;

    public HttpCollectAddModelBinding(HttpCollectAddResult result) {
        mResult = result;
    }

    @Override
    public HttpCollectAddModel getDisplayData() {
        return new HttpCollectAddModel();
    }
}
