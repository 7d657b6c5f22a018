/*
 * Turns a finished index result into the binding handed to the UI runnables: a
 * HttpNewsIndexModelBinding when isOk() holds, otherwise a DefaultFailModelBinding that uses the
 * stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpNewsIndexComplete extends AbsBaseHttpComplete {
	/**
	 * Used only to build the failure binding.
	 */
	private Context mContext = null;

	public HttpNewsIndexComplete(
			Context context,
			Handler handle,
			RefreshUiRunnable<IModelBinding<HttpNewsIndexModel, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable,
			boolean bFinished) {
		super(handle, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object object) {
		// Any object other than an HttpNewsIndexResult makes this cast throw ClassCastException.
		HttpNewsIndexResult result = (HttpNewsIndexResult) object;
		return result.isOk() ? new HttpNewsIndexModelBinding(
				result) : new DefaultFailModelBinding(
				mContext, result);
	}

}
