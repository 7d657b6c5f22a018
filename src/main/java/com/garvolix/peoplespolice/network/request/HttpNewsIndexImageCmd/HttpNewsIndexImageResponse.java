/*
 * Parses the image endpoint's text body with Gson into an HttpNewsIndexImageResult, calls
 * setStatus on it, and logs both the raw body and the parsed result.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpNewsIndexImageResponse implements
		IResponse<HttpNewsIndexImageResult> {

	private Gson gson = new Gson();
	private HttpNewsIndexImageResult mResult;

	public HttpNewsIndexImageResponse() {
		// Until parse runs, getResult returns this empty default result and not null.
		mResult = new HttpNewsIndexImageResult();
	}

	@Override
	public HttpNewsIndexImageResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response) throws ResponseParserException {
		Log.i(TAG, "response ----" + response.toString());
		// The response must be non-null because toString is called on it. Malformed JSON raises
		// Gson's unchecked JsonSyntaxException, not ResponseParserException.
		mResult = gson.fromJson(response.toString(),
				HttpNewsIndexImageResult.class);
		// setStatus has to come after fromJson, because the object it acts on is only created
		// there.
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());

	}

}
