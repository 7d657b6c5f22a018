/*
 * Builds the HTTP DELETE request that removes messages. create pairs the caller's parameters with
 * HttpConfig.VERSION. getUrlAction appends the "uuids" parameter to the action path. The overrides
 * supply a TextResponseHandler and an HttpMessageDeleteResponse that turn the reply into an
 * HttpMessageDeleteResult.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpDeleteCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;
import com.garvolix.peoplespolice.util.StringUtils;

public class HttpMessageDeleteCmd extends BaseHttpDeleteCmd{

    /**
     * Base action path, given to the superclass and also used as the prefix that getUrlAction
     * extends.
     */
    private static final String CMD_URL = "/app/message/delete";
	public static final String KEY_MESSAGE_DELETE_UUID = "uuids";
	public static HttpMessageDeleteCmd create(Context context, RequestParameters requestParam) {
		return new HttpMessageDeleteCmd(
				HttpConfig.VERSION,
				requestParam);
	}

	public HttpMessageDeleteCmd(String apiVersion, RequestParameters requestParam){
		super(apiVersion, CMD_URL, requestParam);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpMessageDeleteResponse();
	}

	@Override
	protected String getUrlAction() {
		StringBuffer urlBuffer = new StringBuffer(CMD_URL);
		String uuids = getRequestParam().get(KEY_MESSAGE_DELETE_UUID);
        // Example: uuids "abc" gives "/app/message/delete/abc". When StringUtils.isEmpty reports
        // the value empty, the bare path is returned with no trailing slash.
        if (!StringUtils.isEmpty(uuids)) {
            urlBuffer.append("/");
            urlBuffer.append(uuids);
        }
        return urlBuffer.toString();
	}

}
