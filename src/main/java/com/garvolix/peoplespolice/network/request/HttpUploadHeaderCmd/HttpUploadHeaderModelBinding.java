/*
 * Success binding for the header upload; getDisplayData copies the header from the result's nested
 * result object into a new HttpUploadHeaderModel on each call.
 */
package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpUploadHeaderModelBinding implements
		IModelBinding<HttpUploadHeaderModel, HttpUploadHeaderResult> {

	private HttpUploadHeaderResult mResult = null;

	public HttpUploadHeaderModelBinding(HttpUploadHeaderResult pResult) {
		this.mResult = pResult;
	}

	@Override
	public HttpUploadHeaderModel getDisplayData() {
		HttpUploadHeaderModel model = new HttpUploadHeaderModel();
		// Needs getResult() to be non-null, otherwise this line throws NullPointerException.
		model.setHeader(mResult.getResult().getHeader());
		return model;
	}
}
