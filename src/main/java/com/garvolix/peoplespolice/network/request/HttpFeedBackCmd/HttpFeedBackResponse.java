/*
 * Turns the server's reply into an HttpFeedBackResult with Gson. getResult returns an empty
 * default until parse runs.
 */
package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

/**
 * 
 * create user add feedback data to HttpFeedBackResponse.
 */

public class HttpFeedBackResponse implements IResponse<HttpFeedBackResult> {

    private Gson gson = new Gson();
    private HttpFeedBackResult mResult = new HttpFeedBackResult();

    @Override
    public HttpFeedBackResult getResult() {
        return mResult;
    }

    /**
     * Deserializes the reply's toString form and replaces the stored result with it. It then calls
     * setStatus on the result before logging it.
     */
    @Override
    public void parse(Object response) throws ResponseParserException {
        Log.i(TAG, "response ----" + response.toString());
        mResult = gson.fromJson(response.toString(), HttpFeedBackResult.class);
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
    }

}
