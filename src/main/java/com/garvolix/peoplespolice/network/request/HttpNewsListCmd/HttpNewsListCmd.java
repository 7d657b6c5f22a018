/*
 * Builds the POST request for the news list, using a fixed path. The caller supplies num, page and
 * type under the keys below. Each request gets a text response handler bound to this command and a
 * new HttpNewsListResponse, which parses the body.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpNewsListCmd extends BaseHttpPostCmd {
	private static final String CMD_URL = "/app/news/list";

	/**
	 * These are the keys under which callers store the num, page and type values in
	 * RequestParameters.
	 */
	public static final String KEY_NEWS_LIST_NUM = "num";
	public static final String KEY_NEWS_LIST_PAGE = "page";
	public static final String KEY_NEWS_LIST_TYPE = "type";

	public static HttpNewsListCmd create(Context context,
			RequestParameters params) {
		return new HttpNewsListCmd(HttpConfig.VERSION, params);
	}

	public HttpNewsListCmd(String version, RequestParameters params) {
		super(version, CMD_URL, params);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpNewsListResponse();
	}

	@Override
	protected String getUrlAction() {
		// Unlike the image GET command, this command leaves its parameters in place and does not
		// fold them into the path.
		return CMD_URL;
	}

}
