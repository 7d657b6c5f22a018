/*
 * Parses the raw send-email reply with Gson. parse converts the response's text into an
 * HttpSendEmailResult, calls setStatus on it and logs both. getResult returns the default empty
 * result until parse has run.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpSendEmailResponse implements
		IResponse<HttpSendEmailResult> {
    private Gson gson = new Gson();
	private HttpSendEmailResult mResult = new HttpSendEmailResult();

	@Override
	public HttpSendEmailResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object pResponse) throws ResponseParserException {
        Log.i(TAG, "response ----" + pResponse.toString());
        mResult = gson.fromJson(pResponse.toString(), HttpSendEmailResult.class);
        mResult.setStatus();
        Log.i(TAG, "data result----" + mResult.toString());
	}
}
