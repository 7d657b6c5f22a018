/*
 * Success binding for the forget-password request; getDisplayData returns a new empty
 * HttpForgetPasswordModel on each call, since the model has no fields to fill.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpForgetPasswordModelBinding implements IModelBinding<HttpForgetPasswordModel, HttpForgetPasswordResult> {

	public HttpForgetPasswordModelBinding(HttpForgetPasswordResult result) {
		mResult = result;
	}

	@Override
	public HttpForgetPasswordModel getDisplayData() {
		return new HttpForgetPasswordModel();
	}

	private HttpForgetPasswordResult mResult = null;
}
