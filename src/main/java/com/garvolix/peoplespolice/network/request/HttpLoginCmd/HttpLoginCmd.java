/*
 * Sends the account login as a POST: the caller puts credentials in RequestParameters under
 * "username" and "password", and the command posts them to /app/account/login. The overridden
 * factory methods give BaseHttpPostCmd a TextResponseHandler and a HttpLoginResponse, which parses
 * the reply into a HttpLoginResult for HttpLoginComplete to turn into a success or failure
 * binding.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpLoginCmd extends BaseHttpPostCmd {

	/** *************************************请求参数*****************************************. */
	public static final String KEY_LOGIN_EMAIL = "username";
	public static final String KEY_LOGIN_PASSWORD = "password";

	/**
	 * Builds the command with the shared HttpConfig.VERSION.
	 */
	public static HttpLoginCmd create(Context ctx, final RequestParameters parameter) {
		return new HttpLoginCmd(HttpConfig.VERSION, parameter);
	}

	public HttpLoginCmd(String ver, final RequestParameters parameter) {
		super(ver, CMD_URL, parameter);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpLoginResponse();

	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	/**
	 * Static constant, so it is set before the constructor passes it to super().
	 */
	private static final String CMD_URL = "/app/account/login";
}
