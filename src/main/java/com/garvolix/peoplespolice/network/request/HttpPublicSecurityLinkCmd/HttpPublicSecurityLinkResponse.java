/*
 * Parses the text reply for the links request. Gson deserialises the reply into
 * HttpPublicSecurityLinkResult, and then setStatus is called on that result.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpPublicSecurityLinkResponse implements IResponse<HttpPublicSecurityLinkResult> {
    private Gson gson = new Gson();

    /**
     * Until parse runs, getResult returns this empty result instead of null.
     */
    private HttpPublicSecurityLinkResult mResult = new HttpPublicSecurityLinkResult();

    @Override
    public HttpPublicSecurityLinkResult getResult() {
        return mResult;
    }

    @Override
    public void parse(Object response) throws ResponseParserException {
        Log.i(TAG, "response ----" + response.toString());
        mResult = gson.fromJson(response.toString(), HttpPublicSecurityLinkResult.class);
        // This runs after fromJson because fromJson replaces mResult with a new object.
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
    }
}
