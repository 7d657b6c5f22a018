/*
 * Turns a parsed news list result into a UI binding. A result whose isOk is true becomes an
 * HttpNewsListModelBinding; any other result becomes a DefaultFailModelBinding built with the
 * stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpNewsListComplete extends AbsBaseHttpComplete {

	/**
	 * Held only so that the failure binding can be built.
	 */
	private Context mContext = null;

	public HttpNewsListComplete(
			Context context,
			Handler handler,
			RefreshUiRunnable<IModelBinding<HttpNewsListModel, ?>> successHandleData,
			RefreshUiRunnable<IModelBinding<String, ?>> failureHandleData,
			boolean isfinished) {
		super(handler, successHandleData, failureHandleData);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object response) {
		// The response must be an HttpNewsListResult, or this cast throws ClassCastException.
		HttpNewsListResult result = (HttpNewsListResult) response;
		if (result.isOk()) {
			return new HttpNewsListModelBinding(result);
		}
		return new DefaultFailModelBinding(mContext, result);
	}

}
