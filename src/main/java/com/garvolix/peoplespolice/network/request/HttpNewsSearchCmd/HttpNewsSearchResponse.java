/*
 * Parses the search endpoint's text body with Gson, calls setStatus on the result, and logs the
 * raw and parsed forms.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult;

public class HttpNewsSearchResponse implements IResponse<HttpNewsListResult> {

	private Gson gson = new Gson();
	private HttpNewsListResult mResult;

	public HttpNewsSearchResponse() {
		mResult = new HttpNewsListResult();
	}

	@Override
	public HttpNewsListResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response) throws ResponseParserException {
		Log.i(TAG, "response ----" + response.toString());
		// The body is parsed into HttpNewsListResult, the same type the list response uses. The
		// response must be non-null because toString is called on it.
		mResult = gson.fromJson(response.toString(), HttpNewsListResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());

	}

}
