/*
 * Parses the message-list reply text with Gson into an HttpMessageListResult, then calls setStatus
 * on it, logging the raw text and the parsed result.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import android.util.Log;

import com.google.gson.Gson;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

/**
 * 消息历史的Json数据解析
 */
public class HttpMessageListResponse implements IResponse<HttpMessageListResult> {

	private Gson gson = new Gson();
	/**
	 * Starts as an empty result, so getResult has a non-null value before parse runs; parse then
	 * replaces it.
	 */
	private HttpMessageListResult mResult = new HttpMessageListResult();

	@Override
	public HttpMessageListResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response) throws ResponseParserException {
		Log.i(TAG, "response ----" + response.toString());
		mResult = gson.fromJson(response.toString(), HttpMessageListResult.class);
		mResult.setStatus();
		Log.i(TAG, "data result----" + mResult.toString());
	}
}
