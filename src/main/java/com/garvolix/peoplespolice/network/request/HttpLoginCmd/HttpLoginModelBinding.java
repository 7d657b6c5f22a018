/*
 * Wraps a successful HttpLoginResult for the success callback; getDisplayData builds a new
 * HttpLoginModel from the result's payload on each call.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpLoginModelBinding implements IModelBinding<HttpLoginModel, HttpLoginResult> {

	public HttpLoginModelBinding(HttpLoginResult result) {
		mResult = result;
	}

	@Override
	public HttpLoginModel getDisplayData() {
		return new HttpLoginModel(mResult.getResult());
	}

	private HttpLoginResult mResult = null;
}
