/*
 * Describes the DELETE request that removes collect entries. Unlike the add command, it carries
 * the ids in the URL path rather than as parameters, and getUrlAction builds that path. Response
 * parsing goes to HttpCollectDeleteResponse through a text handler.
 */
package com.garvolix.peoplespolice.network.request.HttpCollectDeleteCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpDeleteCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

/**
 * create user delete collect.
 * @see class HttpCollectDeleteResponse.
 * @see class HttpCollectDeleteResult.
 * @see class HttpCollectDeleteModel.
 * @see class HttpCollectDeleteComplete.
 * @see class HttpCollectDeleteModelBinding.
 */

public class HttpCollectDeleteCmd extends BaseHttpDeleteCmd {

    private static final String CMD_URL = "/app/collect/delete";

    /**
     * Uses the same key text as the add command. The key is read and then removed from the
     * parameters when the URL is built.
     */
    public static final String KEY_COLLECT_DELETE_UUID = "uuids";

    public static HttpCollectDeleteCmd create(Context context, RequestParameters requestParameters) {
        return new HttpCollectDeleteCmd(HttpConfig.VERSION, requestParameters);
    }

    public HttpCollectDeleteCmd(String cmdVer, RequestParameters requestParam) {
        super(cmdVer, CMD_URL, requestParam);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpCollectDeleteResponse();
    }
    
    /**
     * rebuild url
     * @return [/app/collect/delete/{uuids}]
     */
    
    @Override
    protected String getUrlAction(){
        
        // Moves the ids from the parameters into the path and changes the shared parameter object
        // as it does so. For uuids=abc the action becomes /app/collect/delete/abc, and both uuids
        // and platform_code are removed. A null or empty value leaves the bare path. A second call
        // finds the key gone and also returns the bare path.
        RequestParameters httpParams = getRequestParam();
        if(httpParams == null){
            return CMD_URL;
        }

        String uuids = httpParams.get(KEY_COLLECT_DELETE_UUID);
        httpParams.remove(KEY_COLLECT_DELETE_UUID);
        httpParams.remove("platform_code");
        final StringBuffer urlBuffer = new StringBuffer(CMD_URL);
        if(uuids != null && !"".equals(uuids)){
            urlBuffer.append("/");
            urlBuffer.append(uuids);
        }
        return urlBuffer.toString();
    }
}
