/*
 * Parses the delete reply text with Gson into an HttpMessageDeleteResult, then calls setStatus on
 * it, logging the raw text and the parsed result.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

/**
 * 消息删除的Json数据解析
 */
public class HttpMessageDeleteResponse implements IResponse<HttpMessageDeleteResult> {

	private Gson gson = new Gson();
	/**
	 * Starts as an empty result, so getResult has a non-null value before parse runs; parse then
	 * replaces it.
	 */
	private HttpMessageDeleteResult mResult = new HttpMessageDeleteResult();

	@Override
	public HttpMessageDeleteResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response) throws ResponseParserException {
		Log.i(TAG, "response ----" + response.toString());
		mResult = gson.fromJson(response.toString(), HttpMessageDeleteResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}
}
