/*
 * Sends the forget-password request as a POST: the caller puts the address in RequestParameters
 * under the "email" key, and the command posts it to /account/sendemail. The overridden factory
 * methods give BaseHttpPostCmd a TextResponseHandler and a HttpForgetPasswordResponse, which
 * parses the reply text into a HttpForgetPasswordResult.
 */
package com.garvolix.peoplespolice.network.request.HttpForgetPasswordCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpForgetPasswordCmd extends BaseHttpPostCmd {

	/** *************************************请求参数*****************************************. */
	public static final String KEY_FORGET_PASSWORD_EMAIL = "email";

	/**
	 * Builds the command with the shared HttpConfig.VERSION, so callers need only supply the
	 * parameters.
	 */
	public static HttpForgetPasswordCmd create(Context ctx,
			final RequestParameters parameter) {
		return new HttpForgetPasswordCmd(HttpConfig.VERSION, parameter);
	}

	public HttpForgetPasswordCmd(String ver, final RequestParameters parameter) {
		super(ver, CMD_URL, parameter);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpForgetPasswordResponse();

	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	/**
	 * Declared after its uses, but as a static constant it is set before any constructor runs, so
	 * super() always receives the path.
	 */
	private static final String CMD_URL = "/account/sendemail";
}
