/*
 * Produces the failure text to show: the server's decoded memo, or a generic string resource when
 * no result object was given.
 */
package com.garvolix.peoplespolice.network.getmodel;

import android.content.Context;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;
import com.garvolix.peoplespolice.network.base.BaseHttpResult;

/**
 * 一个最简单的IModelBinding实现类.
 * 
 */
public class DefaultFailModelBinding implements IModelBinding<String, BaseHttpResult> {
	
	/** 依赖于该返回结果对象的Model绑定数据来显示固定数据 **/
	private BaseHttpHeaderResult mResult = null;
	
	private Context mContext = null ;
	
	/**
	 * @param context
	 *            用于读取默认失败提示.
	 * @param result
	 *            Model数据.
	 */
	public DefaultFailModelBinding(Context context ,BaseHttpHeaderResult result) {
		mResult = result;
		mContext = context ;
	}
	
	private Context getContext() {
		return mContext ;
	}

	@Override
	public String getDisplayData() {
		// A present result whose memo is null yields null, not the fallback text.
		return mResult == null ? getContext().getString(R.string.toast_request_failed) : mResult.getMemo();
	}

}
