/*
 * Completes a GET command whose request parameters become URL path segments rather than a query
 * string, with the server address taken from the shared HttpConfig.
 */
package com.garvolix.peoplespolice.network.base;

import android.net.Uri;

import com.garvolix.peoplespolice.network.http.HttpGetCmd;
import com.garvolix.peoplespolice.network.http.IHttpConfig;
import com.garvolix.peoplespolice.network.http.RequestParameters;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 网络请求公共部分
 * 
 */
public abstract class BaseHttpGetCmd extends HttpGetCmd {

	/**
	 * Request parameter key checked by getUrl: when its value is null or empty, the stored user id
	 * is appended as a query, and any other value suppresses it.
	 */
	public static final String IS_ADD_USERID = "isAddUserId";

	/**
	 * @param version
	 *            版本号
	 * @param action
	 *            Url中action
	 * @param reqParams
	 *            参数集合对象
	 */
	public BaseHttpGetCmd(String version, String action, RequestParameters reqParams) {
		super(version, action, reqParams);
	}

	@Override
	public String getBaseUrl() {
		IHttpConfig config = HttpConfig.newInstance();
		return config.getServerAddress();
	}

	@Override
	public String getUrl() {
		RequestParameters requestParam = getRequestParam();
		String isAddUserId = requestParam.get(IS_ADD_USERID);// 为空时才在url后添加user_id
		StringBuffer sbUrl = new StringBuffer();
		sbUrl.append(getBaseUrl());
		sbUrl.append(getUrlAction());

		// Each parameter value is appended as its own encoded path segment in list order, and its
		// name is dropped. For example, values "a b" and "7" after action /list give
		// /list/a%20b/7, so parameters must be added in the order the path expects.
		for (int i = 0; i < requestParam.getParamsMap().size(); i++) {
			BasicNameValuePair nameValuePair = requestParam.getParamsMap().get(i);
			sbUrl.append("/");
			sbUrl.append(Uri.encode(nameValuePair.getValue()));
		}

		if (isAddUserId == null || isAddUserId.equals("")) {
			IHttpConfig config = HttpConfig.newInstance();
			String userId = config.getUserId();
			if (userId != null && !userId.equals("")) {
				sbUrl.append("?");
				sbUrl.append("user_id");
				sbUrl.append("=");
				sbUrl.append(userId);
			}
		}

		return sbUrl.toString();
	}

	@Override
	public Header[] getHeader() {
		return null;
	}

	public RequestParameters getParam() {
		return getRequestParam();
	}

}
