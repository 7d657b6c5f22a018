/*
 * Parses the raw header-upload reply with Gson. parse converts the response's text into an
 * HttpUploadHeaderResult, calls setStatus on it and logs both. getResult returns the default empty
 * result until parse has run.
 */
package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpUploadHeaderResponse implements
		IResponse<HttpUploadHeaderResult> {
	private Gson gson = new Gson();
	private HttpUploadHeaderResult mResult = new HttpUploadHeaderResult();

	@Override
	public HttpUploadHeaderResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object pResponse) throws ResponseParserException {
		Log.i(TAG, "response ----" + pResponse.toString());
		mResult = gson.fromJson(pResponse.toString(),
				HttpUploadHeaderResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}
}
