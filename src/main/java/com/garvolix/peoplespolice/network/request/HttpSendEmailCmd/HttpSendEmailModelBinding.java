/*
 * Success binding for send-email; getDisplayData builds a fresh empty HttpSendEmailModel on every
 * call, so the binding only signals success.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpSendEmailModelBinding implements
		IModelBinding<HttpSendEmailModel, HttpSendEmailResult> {

	private HttpSendEmailResult mResult = null;

	public HttpSendEmailModelBinding(HttpSendEmailResult pResult) {
		this.mResult = pResult;
	}

	@Override
	public HttpSendEmailModel getDisplayData() {
		return new HttpSendEmailModel();
	}
}
