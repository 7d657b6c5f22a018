/*
 * Turns the server's reply into an HttpCollectDeleteResult with Gson. Before parse is called,
 * getResult returns an empty default instance.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

/**
 * 
 * create user delete collect data to HttpCollectDeleteResponse.
 */

public class HttpCollectDeleteResponse implements IResponse<HttpCollectDeleteResult> {

    private Gson gson = new Gson();
    private HttpCollectDeleteResult mResult = new HttpCollectDeleteResult();

    @Override
    public HttpCollectDeleteResult getResult() {
        return mResult;
    }

    /**
     * Deserializes the reply's toString form and swaps it in as the stored result. It then calls
     * setStatus on the result before logging it.
     */
    @Override
    public void parse(Object response) throws ResponseParserException {
        Log.i(TAG, "response ----" + response.toString());
        mResult = gson.fromJson(response.toString(), HttpCollectDeleteResult.class);
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
    }

}
