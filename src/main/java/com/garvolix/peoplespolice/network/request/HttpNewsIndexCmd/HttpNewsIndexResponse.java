/*
 * Parses the text body of an index reply with Gson into a HttpNewsIndexResult, then lets the
 * result derive its status, logging the raw and parsed forms.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

public class HttpNewsIndexResponse implements IResponse<HttpNewsIndexResult> {
	private HttpNewsIndexResult mResult = null;
	private Gson gson = new Gson();

	public HttpNewsIndexResponse() {
		// Starting with an empty result means getResult is non-null even before parse runs.
		mResult = new HttpNewsIndexResult();
	}

	@Override
	public HttpNewsIndexResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object content) throws ResponseParserException {
		Log.i(TAG, "response ----" + content.toString());
		mResult = gson.fromJson(content.toString(), HttpNewsIndexResult.class);
		// setStatus must follow parsing, because Gson fills the fields without calling it.
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}
}
