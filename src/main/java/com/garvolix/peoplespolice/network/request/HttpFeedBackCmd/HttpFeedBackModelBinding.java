/*
 * Wraps a successful feedback result for the success runnable. getDisplayData returns a new, empty
 * HttpFeedBackModel on each call, holding nothing from the result.
 */
package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

/**
 * 
 * feedback Binding
 *
 */

public class HttpFeedBackModelBinding implements IModelBinding<HttpFeedBackModel, HttpFeedBackResult> {

    private HttpFeedBackResult mResult = null;

    public HttpFeedBackModelBinding(HttpFeedBackResult result) {
        mResult = result;
    }

    @Override
    public HttpFeedBackModel getDisplayData() {
        return new HttpFeedBackModel();
    }
}
