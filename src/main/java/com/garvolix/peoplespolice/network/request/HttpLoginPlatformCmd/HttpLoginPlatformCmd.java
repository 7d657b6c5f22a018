/*
 * Sends a login through an outside platform as a POST: the caller fills RequestParameters under
 * the "header", "openId", "platform" and "username" keys, and the command posts them to
 * /app/account/other/login. The overridden factory methods give BaseHttpPostCmd a
 * TextResponseHandler and a HttpLoginPlatformResponse, whose HttpLoginPlatformResult
 * HttpLoginPlatformComplete later turns into a success or failure binding.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpLoginPlatformCmd extends BaseHttpPostCmd {

	/** *************************************请求参数*****************************************. */
	public static final String KEY_LOGIN_PLATFORM_HEADER = "header";
	public static final String KEY_LOGIN_PLATFORM_OPENID = "openId";
	public static final String KEY_LOGIN_PLATFORM_PLATFORM = "platform";
	public static final String KEY_LOGIN_PLATFORM_USERNAME = "username";

	/**
	 * Builds the command with the shared HttpConfig.VERSION.
	 */
	public static HttpLoginPlatformCmd create(Context ctx, final RequestParameters parameter) {
		return new HttpLoginPlatformCmd(HttpConfig.VERSION, parameter);
	}

	public HttpLoginPlatformCmd(String ver, final RequestParameters parameter) {
		super(ver, CMD_URL, parameter);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpLoginPlatformResponse();

	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	/**
	 * Static constant, so it is set before the constructor passes it to super().
	 */
	private static final String CMD_URL = "/app/account/other/login";
}
