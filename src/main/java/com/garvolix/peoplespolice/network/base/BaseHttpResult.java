/*
 * Holds a success flag and an error message for a finished request; they stay false and null until
 * their setters run.
 */
package com.garvolix.peoplespolice.network.base;

import com.garvolix.peoplespolice.network.http.IHttpResult;

/**
 * 公共的请求结果.
 * 
 */
public class BaseHttpResult implements IHttpResult {

	private String mErrMsg;
	private boolean mOk;

	@Override
	public boolean isOk() {
		return mOk;
	}

	@Override
	public String errorMsg() {
		return mErrMsg;
	}

	public void setOk(boolean ok) {
		mOk = ok;
	}

	public void setErrorMsg(String errMsg) {
		mErrMsg = errMsg;
	}
}
