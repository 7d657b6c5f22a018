/*
 * Adapts an image result for display by wrapping the result's payload in an
 * HttpNewsIndexImageModel.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

public class HttpNewsIndexImageModelBinding
		implements
		IModelBinding<HttpNewsIndexImageModel, HttpNewsIndexImageResult> {

	private HttpNewsIndexImageResult mResult = null;

	public HttpNewsIndexImageModelBinding(HttpNewsIndexImageResult result) {
		mResult = result;
	}

	@Override
	public HttpNewsIndexImageModel getDisplayData() {
		// A new model is built from the stored result on every call.
		return new HttpNewsIndexImageModel(mResult.getResult());
	}

}
