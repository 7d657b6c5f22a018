/*
 * Builds the POST request for searching news, using a fixed path. The caller supplies the search
 * word and, optionally, the page. Each request gets a text response handler bound to this command
 * and a new HttpNewsSearchResponse, which parses the body.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

/**
 * 检索新闻列表
 */
public class HttpNewsSearchCmd extends BaseHttpPostCmd {
	private static final String CMD_URL = "/app/news/search";

	public static final String KEY_NEWS_SEARCH_PAGE = "page";// 当前页数(可不传)
	public static final String KEY_NEWS_SEARCH_WORD = "word";// 检索词

	/**
	 * The context argument is not passed on; the command always gets HttpConfig.VERSION.
	 */
	public static HttpNewsSearchCmd create(Context context, RequestParameters params) {
		return new HttpNewsSearchCmd(HttpConfig.VERSION, params);
	}

	public HttpNewsSearchCmd(String version, RequestParameters params) {
		super(version, CMD_URL, params);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpNewsSearchResponse();
	}

	@Override
	protected String getUrlAction() {
		// The path is fixed, and the parameters stay in place instead of being folded into the
		// URL.
		return CMD_URL;
	}

}
