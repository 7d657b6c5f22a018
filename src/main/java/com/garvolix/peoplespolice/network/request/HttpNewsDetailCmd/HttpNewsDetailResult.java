/*
 * Holds the news-detail reply: the header fields and status from BaseHttpHeaderResult, plus one
 * item of the same type used in news-list replies.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

public class HttpNewsDetailResult extends BaseHttpHeaderResult {
	/**
	 * Gson fills this from the JSON field named result.
	 */
	private HttpNewsListResultData result;

	public HttpNewsListResultData getResult() {
		return result;
	}

	public void setResult(HttpNewsListResultData result) {
		this.result = result;
	}

}
