/*
 * Parses the platform-login reply text with Gson into a HttpLoginPlatformResult, then calls
 * setStatus so the status is set before getResult is read.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpLoginPlatformResponse implements IResponse<HttpLoginPlatformResult> {

	@Override
	public HttpLoginPlatformResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object obj) throws ResponseParserException {
		Log.i(TAG, "response ----" + obj.toString());
		// A null obj fails at the log line above; an empty body makes Gson return null, so
		// setStatus would throw.
		mResult = gson.fromJson(obj.toString(), HttpLoginPlatformResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}

	private Gson gson = new Gson();
	/**
	 * Default instance so getResult is not null before parse runs.
	 */
	private HttpLoginPlatformResult mResult = new HttpLoginPlatformResult();

}
