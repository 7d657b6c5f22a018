package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import android.content.Context;
import android.os.Handler;

import com.garvolix.peoplespolice.network.getmodel.AbsBaseHttpComplete;
import com.garvolix.peoplespolice.network.getmodel.DefaultFailModelBinding;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.getmodel.RefreshUiRunnable;

/**
 * Picks the success or failure binding for a parsed header upload result.
 */
public class HttpUploadHeaderComplete extends AbsBaseHttpComplete {
	private Context mContext = null;

	public HttpUploadHeaderComplete(
			Context context,
			Handler mMainHandler,
			RefreshUiRunnable<IModelBinding<HttpUploadHeaderModel, ?>> pRunSucc,
			RefreshUiRunnable<IModelBinding<String, ?>> pRunFail,
			boolean bFinish) {
		// The bFinish flag is accepted but not passed on or stored.
		super(mMainHandler, pRunSucc, pRunFail);
		mContext = context;
	}

	@Override
	public IModelBinding<?, ?> newIModelBinding(Object pData) {
		// Throws ClassCastException if the data is not an HttpUploadHeaderResult.
		HttpUploadHeaderResult mResult = (HttpUploadHeaderResult) pData;
		return mResult.isOk() ? new HttpUploadHeaderModelBinding((HttpUploadHeaderResult) pData) : new DefaultFailModelBinding(mContext, mResult);
	}
}
