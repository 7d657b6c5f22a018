/*
 * Parses the login reply text with Gson into a HttpLoginResult, then calls setStatus so the status
 * is set before getResult is read.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpLoginResponse implements IResponse<HttpLoginResult> {

	@Override
	public HttpLoginResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object obj) throws ResponseParserException {
		Log.i(TAG, "response ----" + obj.toString());
		// A null obj fails at the log line above; an empty body makes Gson return null, so
		// setStatus would throw.
		mResult = gson.fromJson(obj.toString(), HttpLoginResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}

	private Gson gson = new Gson();
	/**
	 * Default instance so getResult is not null before parse.
	 */
	private HttpLoginResult mResult = new HttpLoginResult();

}
