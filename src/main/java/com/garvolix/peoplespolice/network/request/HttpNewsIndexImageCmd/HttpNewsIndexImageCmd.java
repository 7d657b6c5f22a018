/*
 * Builds the GET request for a news item's images. getUrlAction takes the optional uuid out of the
 * request parameters and puts it into the path, strips two more parameters, then clears the
 * request parameters. Each request gets a text response handler bound to this command and a new
 * HttpNewsIndexImageResponse, which parses the body with Gson.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpGetCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpNewsIndexImageCmd extends BaseHttpGetCmd {
	private static final String CMD_URL = "/app/news/images";

	public static final String KEY_NEWS_INDEX_IMAGE_UUID = "uuid";// 新闻uuid（非必需）

	public static HttpNewsIndexImageCmd create(Context context,
			RequestParameters params) {
		// The context argument is not passed on; the command always gets the shared
		// HttpConfig.VERSION.
		return new HttpNewsIndexImageCmd(HttpConfig.VERSION, params);
	}

	public HttpNewsIndexImageCmd(String version, RequestParameters params) {
		super(version, CMD_URL, params);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpNewsIndexImageResponse();
	}

	@Override
	protected String getUrlAction() {
		// The uuid must be read before the removals below, because one of them drops it from the
		// parameters.
		RequestParameters param = getParam();
		String uuid = param.get(KEY_NEWS_INDEX_IMAGE_UUID);

		param.remove("platform_code");
		param.remove(IS_ADD_USERID);
		param.remove(KEY_NEWS_INDEX_IMAGE_UUID);

		// 重新设定请求参数,GET需要手动拼接
		clearRequestParam();

		// Uri.encode escapes the uuid so it stays one path segment. For example, uuid "a b" gives
		// "/app/news/images/a%20b", and no uuid gives "/app/news/images".
		return uuid != null ? CMD_URL + "/" + Uri.encode(uuid) : CMD_URL;
	}
}
