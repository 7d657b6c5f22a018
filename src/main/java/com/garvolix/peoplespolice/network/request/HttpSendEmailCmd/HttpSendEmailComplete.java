/*
 * Turns a finished send-email result into a binding for the UI callbacks. newIModelBinding casts
 * the data to HttpSendEmailResult; when isOk holds it wraps it in HttpSendEmailModelBinding,
 * otherwise in a DefaultFailModelBinding built with the stored context.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpSendEmailComplete extends AbsBaseHttpComplete {
	private Context mContext = null;

	public HttpSendEmailComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<HttpSendEmailModel, ?>> pRunSucc,
			RefreshUiRunnable<IModelBinding<String, ?>> pRunFail,
			boolean bFinish) {
		super(handler, pRunSucc, pRunFail);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object pData) {
		// A pData of another type throws ClassCastException, and a null pData fails at isOk.
		HttpSendEmailResult result = (HttpSendEmailResult) pData;
		return result.isOk() ? new HttpSendEmailModelBinding(result) : new DefaultFailModelBinding(mContext, result);
	}
}
