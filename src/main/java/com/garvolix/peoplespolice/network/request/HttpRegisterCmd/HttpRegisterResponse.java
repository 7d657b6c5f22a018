/*
 * Turns the registration reply text into an HttpRegisterResult with Gson. It then calls setStatus
 * on the new object.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpRegisterResponse implements IResponse<HttpRegisterResult> {
    private Gson gson = new Gson();

    /**
     * Starts as an empty result so getResult has a value before parse runs.
     */
    private HttpRegisterResult mResult = new HttpRegisterResult();

    @Override
    public HttpRegisterResult getResult() {
        return mResult;
    }

    @Override
    public void parse(Object response) throws ResponseParserException {
        Log.i(TAG, "response ----" + response.toString());
        mResult = gson.fromJson(response.toString(), HttpRegisterResult.class);
        // This call has to come after fromJson because fromJson replaces mResult.
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
    }
}
