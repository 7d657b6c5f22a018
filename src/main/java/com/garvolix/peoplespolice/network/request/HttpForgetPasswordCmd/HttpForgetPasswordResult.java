/*
 * Result type for the forget-password reply; it adds no members, so isOk and setStatus come from
 * BaseHttpHeaderResult.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

public class HttpForgetPasswordResult extends BaseHttpHeaderResult {

	public HttpForgetPasswordResult() {
	}

}
