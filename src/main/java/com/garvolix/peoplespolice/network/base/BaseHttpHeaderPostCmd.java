/*
 * Completes a header-style POST command by supplying the server address from the shared HttpConfig
 * and a URL that carries the user id as a query. The constructors only pass their arguments
 * through to HttpHeaderPostCmd.
 */
package com.garvolix.peoplespolice.network.base;

import com.garvolix.peoplespolice.network.http.HttpHeaderPostCmd;
import com.garvolix.peoplespolice.network.http.IHttpConfig;
import com.garvolix.peoplespolice.network.http.RequestParameters;

import org.apache.http.Header;

/**
 * 
 * 网络请求公共部分
 * 
 */
public abstract class BaseHttpHeaderPostCmd extends HttpHeaderPostCmd {

	public BaseHttpHeaderPostCmd(String version, String action, RequestParameters reqParams) {
		super(version, action, reqParams);
	}

	public BaseHttpHeaderPostCmd(String version, String action, RequestParameters reqParams, boolean isNeedSignature) {
		super(version, action, reqParams, isNeedSignature);
	}

	@Override
	public String getBaseUrl() {
		IHttpConfig config = HttpConfig.newInstance();
		return config.getServerAddress();
	}

	@Override
	public String getUrl() {
		// The user_id query is appended only when a stored id is non-empty; a null or empty id
		// yields just the address plus the action.
		StringBuffer sbUrl = new StringBuffer(getBaseUrl());
		sbUrl.append(getUrlAction());
		IHttpConfig config = HttpConfig.newInstance();
		String userId = config.getUserId();
		if (userId != null && !userId.equals("")) {
			sbUrl.append("?");
			sbUrl.append("user_id");
			sbUrl.append("=");
			sbUrl.append(userId);
		}

		return sbUrl.toString();
	}

	@Override
	public Header[] getHeader() {
		return null;
	}

}
