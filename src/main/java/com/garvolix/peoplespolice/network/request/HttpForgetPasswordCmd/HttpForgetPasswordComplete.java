/*
 * Picks the binding handed to the UI callbacks for a parsed forget-password reply. A result whose
 * isOk is true becomes a HttpForgetPasswordModelBinding; any other result becomes a
 * DefaultFailModelBinding built with the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpForgetPasswordComplete extends AbsBaseHttpComplete {

	public HttpForgetPasswordComplete(Context ctx, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpForgetPasswordModel, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable,
			boolean bNeedCache) {
		super(handler, successRunnable, failRunnable);
		// Kept only for newIModelBinding, which needs it to build the failure binding.
		mContext = ctx;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object result) {
		// The casts assume result is a HttpForgetPasswordResult; any other type throws
		// ClassCastException.
		return ((HttpForgetPasswordResult) result).isOk() ? new HttpForgetPasswordModelBinding(
				(HttpForgetPasswordResult) result) : new DefaultFailModelBinding(mContext,
						(HttpForgetPasswordResult) result);
	}

	private Context mContext = null;
}
