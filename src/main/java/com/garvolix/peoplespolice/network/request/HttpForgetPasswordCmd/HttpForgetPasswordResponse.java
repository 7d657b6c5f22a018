/*
 * Parses the forget-password reply with Gson into a HttpForgetPasswordResult and calls setStatus
 * on it, so the status is set before getResult hands the result on.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpForgetPasswordResponse implements IResponse<HttpForgetPasswordResult> {

	@Override
	public HttpForgetPasswordResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object obj) throws ResponseParserException {
		Log.i(TAG, "response ----" + obj.toString());
		// The body is read through toString; a null obj throws at the log line above, and an empty
		// body makes Gson return null, so setStatus would throw.
		mResult = gson.fromJson(obj.toString(), HttpForgetPasswordResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}

	private Gson gson = new Gson();
	/**
	 * Default instance so getResult is not null before parse runs.
	 */
	private HttpForgetPasswordResult mResult = new HttpForgetPasswordResult();

}
