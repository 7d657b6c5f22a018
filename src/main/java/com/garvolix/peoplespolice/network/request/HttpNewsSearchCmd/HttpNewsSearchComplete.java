/*
 * Turns a parsed search result into a UI binding. A result whose isOk is true becomes an
 * HttpNewsSearchModelBinding; any other result becomes a DefaultFailModelBinding built with the
 * stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpNewsSearchComplete extends AbsBaseHttpComplete {

	/**
	 * Held only so that the failure binding can be built.
	 */
	private Context mContext = null;

	public HttpNewsSearchComplete(
			Context context,
			Handler handler,
			RefreshUiRunnable<IModelBinding<HttpNewsSearchModel, ?>> successHandleData,
			RefreshUiRunnable<IModelBinding<String, ?>> failureHandleData,
			boolean isFinished
			) {
		super(handler, successHandleData, failureHandleData);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object response) {
		// The response must be an HttpNewsSearchResult, or this cast throws ClassCastException.
		HttpNewsSearchResult result = (HttpNewsSearchResult) response;
		if (result.isOk()) {
			return new HttpNewsSearchModelBinding(result);
		}
		return new DefaultFailModelBinding(mContext, result);
	}

}
