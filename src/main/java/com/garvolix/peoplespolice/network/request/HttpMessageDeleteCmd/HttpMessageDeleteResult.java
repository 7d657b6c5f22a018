/*
 * Delete reply type that adds no fields of its own to BaseHttpHeaderResult.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

public class HttpMessageDeleteResult extends BaseHttpHeaderResult {

	public HttpMessageDeleteResult() {
		super();
	}
}
