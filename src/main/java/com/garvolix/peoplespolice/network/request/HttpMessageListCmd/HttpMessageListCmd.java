/*
 * Builds the POST request for the message list. create pairs the caller's parameters with
 * HttpConfig.VERSION. The action is always the fixed list path. The overrides supply a
 * TextResponseHandler and an HttpMessageListResponse to parse the reply.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpMessageListCmd extends BaseHttpPostCmd{

    private static final String CMD_URL = "/app/message/list";
    /**
     * Keys callers put into RequestParameters for paging. Unlike the delete command's uuids,
     * getUrlAction leaves them out of the path.
     */
    public static final String KEY_MESSAGE_LIST_PAGE = "page";
    public static final String KEY_MESSAGE_LIST_NUM = "num";

	public static HttpMessageListCmd create(Context context, RequestParameters requestParam) {
		return new HttpMessageListCmd(
				HttpConfig.VERSION,
				requestParam);
	}

	public HttpMessageListCmd(String apiVersion, RequestParameters requestParam){
		super(apiVersion, CMD_URL, requestParam);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new HttpMessageListResponse();
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}
}
