/*
 * Describes the POST request that adds collect entries: it fixes the path /app/collect/add,
 * supplies a text response handler, and hands parsing to a fresh HttpCollectAddResponse, whose
 * result HttpCollectAddComplete later turns into a binding. Callers put the entry ids under the
 * uuids key before the request is sent.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectAddCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

/**
 * create user add collect.
 * @see class HttpCollectAddResponse.
 * @see class HttpCollectAddResult.
 * @see class HttpCollectAddModel.
 * @see class HttpCollectAddComplete.
 * @see class HttpCollectAddModelBinding.
 */

public class HttpCollectAddCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "/app/collect/add";

    /**
     * Parameter key under which callers place the ids of the entries to add.
     */
    public static final String KEY_COLLECT_ADD_UUIDS = "uuids";

    /**
     * Factory that stamps the command with HttpConfig.VERSION and passes the caller's parameters
     * through.
     */
    public static HttpCollectAddCmd create(Context context, RequestParameters requestParameters) {
        return new HttpCollectAddCmd(HttpConfig.VERSION, requestParameters);
    }

    public HttpCollectAddCmd(String cmdVer,
            RequestParameters requestParam) {
        super(cmdVer, CMD_URL, requestParam);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpCollectAddResponse();
    }
    
    /**
     * Returns the same fixed path given to the base constructor, so the action never depends on
     * the parameters.
     */
    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
