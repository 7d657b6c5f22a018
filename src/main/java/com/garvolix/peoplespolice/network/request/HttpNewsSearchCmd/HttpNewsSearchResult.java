/*
 * Search result model that adds a result payload of the news list's ResultData type to the
 * BaseHttpHeaderResult fields.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult;

public class HttpNewsSearchResult extends BaseHttpHeaderResult {

	/**
	 * Gson fills this field from the JSON key "result", which is its field name.
	 */
	private HttpNewsListResult.ResultData result;

	public HttpNewsListResult.ResultData getResult() {
		return result;
	}

	public void setResult(HttpNewsListResult.ResultData result) {
		this.result = result;
	}

}
