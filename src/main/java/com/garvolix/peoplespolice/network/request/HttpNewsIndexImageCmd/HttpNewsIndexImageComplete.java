/*
 * Turns a parsed image result into a UI binding. A result whose isOk is true becomes an
 * HttpNewsIndexImageModelBinding; any other result becomes a DefaultFailModelBinding built with
 * the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpNewsIndexImageComplete extends AbsBaseHttpComplete {

	/**
	 * Held only so that the failure binding can be built.
	 */
	private Context mContext = null;

	public HttpNewsIndexImageComplete(
			Context context,
			Handler handler,
			RefreshUiRunnable<IModelBinding<HttpNewsIndexImageModel, ?>> successHandleData,
			RefreshUiRunnable<IModelBinding<String, ?>> failureHandleData,
			boolean isfinished) {
		super(handler, successHandleData, failureHandleData);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object response) {
		// The response must be an HttpNewsIndexImageResult, or this cast throws
		// ClassCastException.
		HttpNewsIndexImageResult result = (HttpNewsIndexImageResult) response;
		if (result.isOk()) {
			return new HttpNewsIndexImageModelBinding(
					result);
		}
		return new DefaultFailModelBinding(mContext, result);
	}

}
