/*
 * Turns a parsed message-list result into a model binding. newIModelBinding casts the data to
 * HttpMessageListResult. It returns HttpMessageListModelBinding when isOk is true, and otherwise a
 * DefaultFailModelBinding built with the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpMessageListComplete extends AbsBaseHttpComplete {
	private Context mContext = null;

	public HttpMessageListComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpMessageListModel, ?>> successRefresh,
			RefreshUiRunnable<IModelBinding<String, ?>> failRefresh,
			boolean isBindingView) {
		super(handler, successRefresh, failRefresh);
		this.mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object data) {
		// data must be the object that HttpMessageListResponse produces; any other type fails this
		// cast with ClassCastException.
		HttpMessageListResult result = (HttpMessageListResult) data;
		if (result.isOk()) {
			return new HttpMessageListModelBinding(result);
		} else {
			return new DefaultFailModelBinding(mContext, result);
		}
	}

}
