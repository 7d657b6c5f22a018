/*
 * Chooses the UI binding for a parsed login reply: an ok HttpLoginResult becomes a
 * HttpLoginModelBinding, anything else a DefaultFailModelBinding built with the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpLoginComplete extends AbsBaseHttpComplete {

	public HttpLoginComplete(Context ctx, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpLoginModel, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean bNeedCache) {
		super(handler, successRunnable, failRunnable);
		// Needed later by newIModelBinding to build the failure binding.
		mContext = ctx;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object result) {
		// The casts assume a HttpLoginResult; any other type throws ClassCastException.
		return ((HttpLoginResult) result).isOk() ? new HttpLoginModelBinding(
				(HttpLoginResult) result) : new DefaultFailModelBinding(mContext,
						(HttpLoginResult) result);
	}

	private Context mContext = null;
}
