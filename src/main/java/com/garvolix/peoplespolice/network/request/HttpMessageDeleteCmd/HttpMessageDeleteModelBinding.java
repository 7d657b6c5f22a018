/*
 * Success-side binding for message deletion: it keeps the result, but getDisplayData ignores it
 * and returns a new empty HttpMessageDeleteModel on each call.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

/**
 * 消息删除的结果数据模型
 */
public class HttpMessageDeleteModelBinding implements
		IModelBinding<HttpMessageDeleteModel, HttpMessageDeleteResult> {
	private HttpMessageDeleteResult mResult = null;

	public HttpMessageDeleteModelBinding(HttpMessageDeleteResult result) {
		mResult = result;

	}

	@Override
	public HttpMessageDeleteModel getDisplayData() {
		return new HttpMessageDeleteModel();
	}

}
