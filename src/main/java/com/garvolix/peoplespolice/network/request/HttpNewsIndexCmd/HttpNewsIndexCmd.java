/*
 * Builds the POST request for the home index. The caller supplies text and image counts under
 * textNum and imageNum, the URL action is the fixed path /app/index, and HttpNewsIndexResponse
 * parses the reply text.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpNewsIndexCmd extends BaseHttpPostCmd {
	/**
	 * These are keys the caller fills in; this class does not read them itself.
	 */
	public static final String KEY_NEWS_LIST_TEXT_NUM = "textNum";
	public static final String KEY_NEWS_LIST_IMAGE_NUM = "imageNum";
	private static final String CMD_URL = "/app/index";

	public static HttpNewsIndexCmd create(Context context,
			RequestParameters parameters) {
		return new HttpNewsIndexCmd(HttpConfig.VERSION, parameters);
	}

	public HttpNewsIndexCmd(String version, RequestParameters parameters) {
		super(version, CMD_URL, parameters);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpNewsIndexResponse();
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
