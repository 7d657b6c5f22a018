/*
 * Copies the platform-login payload into a new HttpLoginPlatformModel for the success callback,
 * reading header, platform, username and uuid from mResult.getResult() on each call to
 * getDisplayData.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginResult;

public class HttpLoginPlatformModelBinding implements
		IModelBinding<HttpLoginPlatformModel, HttpLoginResult> {

	public HttpLoginPlatformModelBinding(HttpLoginPlatformResult result) {
		mResult = result;
	}

	@Override
	public HttpLoginPlatformModel getDisplayData() {
		HttpLoginPlatformModel model = new HttpLoginPlatformModel();
		// Each field reads mResult.getResult() again; a null payload makes this first line throw
		// NullPointerException.
		model.setHeader(mResult.getResult().getHeader());
		model.setPlatform(mResult.getResult().getPlatform());
		model.setUsername(mResult.getResult().getUsername());
		model.setUuid(mResult.getResult().getUuid());
		return model;
	}

	private HttpLoginPlatformResult mResult = null;
}
