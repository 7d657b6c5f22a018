/*
 * Defines the POST command for the /app/account/header action, built on BaseHttpHeaderPostCmd.
 * create and the constructor pass the version, path and parameters to the base. The overrides
 * supply a text response handler and an HttpUploadHeaderResponse to parse the reply.
 */
package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpHeaderPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

//更改头像
public class HttpUploadHeaderCmd extends BaseHttpHeaderPostCmd {

	public static final String KEY_UPLOAD_HEADER_FILE = "file";
	/**
	 * Passed to the base constructor and returned by getUrlAction, so both see the same path.
	 */
	private static final String CMD_URL = "/app/account/header";

	public static HttpUploadHeaderCmd create(Context context,
			RequestParameters parameters) {
		return new HttpUploadHeaderCmd(HttpConfig.VERSION, parameters);
	}

	public HttpUploadHeaderCmd(String pVersionVal, RequestParameters pReqParams) {
		super(pVersionVal, CMD_URL, pReqParams);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpUploadHeaderResponse();
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

}
