/*
 * Parses the news list endpoint's text body with Gson into an HttpNewsListResult, calls setStatus
 * on it, and logs the raw body and the parsed result.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpNewsListResponse implements IResponse<HttpNewsListResult> {

	private Gson gson = new Gson();
	private HttpNewsListResult mResult;

	public HttpNewsListResponse() {
		// Until parse runs, getResult returns this empty default result and not null.
		mResult = new HttpNewsListResult();
	}

	@Override
	public HttpNewsListResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response) throws ResponseParserException {
		Log.i(TAG, "response ----" + response.toString());
		// The response must be non-null because toString is called on it. Malformed JSON raises
		// Gson's unchecked JsonSyntaxException.
		mResult = gson.fromJson(response.toString(), HttpNewsListResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());

	}

}
