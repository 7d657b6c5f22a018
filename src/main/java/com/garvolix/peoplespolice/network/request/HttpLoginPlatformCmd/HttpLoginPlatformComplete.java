/*
 * Chooses the UI binding for a parsed platform-login reply: an ok HttpLoginPlatformResult becomes
 * a HttpLoginPlatformModelBinding, anything else a DefaultFailModelBinding built with the stored
 * context.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpLoginPlatformComplete extends AbsBaseHttpComplete {

	public HttpLoginPlatformComplete(Context ctx, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpLoginPlatformModel, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable, boolean bNeedCache) {
		super(handler, successRunnable, failRunnable);
		// Held only so newIModelBinding can build the failure binding.
		mContext = ctx;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object result) {
		// The casts assume a HttpLoginPlatformResult; another type throws ClassCastException.
		return ((HttpLoginPlatformResult) result).isOk() ? new HttpLoginPlatformModelBinding(
				(HttpLoginPlatformResult) result) : new DefaultFailModelBinding(mContext,
				(HttpLoginPlatformResult) result);
	}

	private Context mContext = null;
}
