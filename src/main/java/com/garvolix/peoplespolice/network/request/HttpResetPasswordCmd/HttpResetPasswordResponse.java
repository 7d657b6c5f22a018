/*
 * Parses the password-update reply text into HttpResetPasswordResult with Gson. It then calls
 * setStatus on the newly created result.
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpResetPasswordResponse implements IResponse<HttpResetPasswordResult> {
    private Gson gson = new Gson();

    /**
     * Starts as an empty result so getResult returns a value before parse.
     */
    private HttpResetPasswordResult mResult = new HttpResetPasswordResult();

    @Override
    public HttpResetPasswordResult getResult() {
        return mResult;
    }

    @Override
    public void parse(Object response) throws ResponseParserException {
        Log.i(TAG, "response ----" + response.toString());
        mResult = gson.fromJson(response.toString(), HttpResetPasswordResult.class);
        // This call must come after fromJson, which replaces mResult with a new object.
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
    }
}
