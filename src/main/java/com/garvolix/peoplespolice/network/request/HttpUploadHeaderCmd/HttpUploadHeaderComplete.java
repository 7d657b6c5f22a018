/*
 * Turns a finished header-upload result into a binding for the UI callbacks. newIModelBinding
 * casts the data to HttpUploadHeaderResult; when isOk holds it wraps it in
 * HttpUploadHeaderModelBinding, otherwise in a DefaultFailModelBinding built with the stored
 * context.
 */
package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

public class HttpUploadHeaderComplete extends AbsBaseHttpComplete {
	private Context mContext = null;

	public HttpUploadHeaderComplete(
			Context context,
			Handler handler,
			RefreshUiRunnable<IModelBinding<HttpUploadHeaderModel, ?>> pRunSucc,
			RefreshUiRunnable<IModelBinding<String, ?>> pRunFail,
			boolean bFinish) {
		super(handler, pRunSucc, pRunFail);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object pData) {
		// A pData of another type throws ClassCastException, and a null pData fails at isOk.
		HttpUploadHeaderResult result = (HttpUploadHeaderResult) pData;
		return result.isOk() ? new HttpUploadHeaderModelBinding(result) : new DefaultFailModelBinding(mContext, result);
	}
}
