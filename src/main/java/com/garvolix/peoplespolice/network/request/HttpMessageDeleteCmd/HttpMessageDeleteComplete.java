/*
 * Turns a parsed delete result into a model binding. newIModelBinding casts the data to
 * HttpMessageDeleteResult. It returns HttpMessageDeleteModelBinding when isOk is true, and
 * otherwise a DefaultFailModelBinding built with the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpMessageDeleteComplete extends AbsBaseHttpComplete {
	private Context mContext = null;

	public HttpMessageDeleteComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpMessageDeleteModel, ?>> successRefresh,
			RefreshUiRunnable<IModelBinding<String, ?>> failRefresh,
			boolean isBindingView) {
		super(handler, successRefresh, failRefresh);
		this.mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object data) {
		// data must be the object that HttpMessageDeleteResponse produces; any other type fails
		// this cast with ClassCastException.
		HttpMessageDeleteResult result = (HttpMessageDeleteResult) data;
		if (result.isOk()) {
			return new HttpMessageDeleteModelBinding(result);
		} else {
			return new DefaultFailModelBinding(mContext, result);
		}
	}

}
