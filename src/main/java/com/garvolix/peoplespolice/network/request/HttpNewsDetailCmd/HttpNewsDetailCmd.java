/*
 * Builds the GET request for one news item. The caller puts the item's uuid in the parameters, and
 * getUrlAction moves it into the path. A TextResponseHandler delivers the body, which
 * HttpNewsDetailResponse parses.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpGetCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpNewsDetailCmd extends BaseHttpGetCmd {
	public static final String KEY_NEWS_DETAIL_UUID="uuid";
	public static final String CMD_URL="/app/news";
	/**
	 * The version always comes from HttpConfig.VERSION.
	 */
	public static HttpNewsDetailCmd create(Context context,RequestParameters parameters){
		return new HttpNewsDetailCmd(HttpConfig.VERSION, parameters);
	}
	public HttpNewsDetailCmd(String version, RequestParameters parameters) {
		super(version,CMD_URL, parameters);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpNewsDetailResponse();
	}
	@Override
	protected String getUrlAction() {
		// The uuid becomes part of the path instead of a query parameter
		StringBuffer sb = new StringBuffer(CMD_URL);
		sb.append("/");
		// Uri.encode percent-escapes reserved characters, so a uuid such as "a/b" becomes "a%2Fb"
		// and stays one path segment.
		sb.append(Uri.encode(getParam().get(KEY_NEWS_DETAIL_UUID)));
		// Removing the key after reading it keeps the uuid out of the parameters sent with the
		// request. The read above must therefore come first, and building the URL changes
		// getParam().
		getParam().remove(KEY_NEWS_DETAIL_UUID);
		return sb.toString();
	}
	
}
