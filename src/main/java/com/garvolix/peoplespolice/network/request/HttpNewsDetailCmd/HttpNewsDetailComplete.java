/*
 * Turns a finished news-detail result into the binding that goes to the UI runnables: a
 * HttpNewsDetailModelBinding on success, otherwise a DefaultFailModelBinding built with the stored
 * context.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpNewsDetailComplete extends AbsBaseHttpComplete {
	/**
	 * Used only to build the failure binding.
	 */
	private Context mContext = null;

	public HttpNewsDetailComplete(Context context,
			Handler handle,
			RefreshUiRunnable<IModelBinding<HttpNewsDetailModel, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable,
			boolean bFinished) {
		super(handle, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object object) {
		// Any object other than an HttpNewsDetailResult makes this cast throw ClassCastException.
		HttpNewsDetailResult result = (HttpNewsDetailResult) object;
		return result.isOk() ? new HttpNewsDetailModelBinding(
				result) : new DefaultFailModelBinding(
				mContext, result);
	}
}
