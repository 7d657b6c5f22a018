/*
 * Describes the POST request that submits user feedback to /app/feedback/add. It pairs a text
 * response handler with a new HttpFeedBackResponse for parsing, and HttpFeedBackComplete later
 * binds the outcome.
 */
package com.garvolix.peoplespolice.network.request.HttpFeedBackCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

/**
 * create user add feedback.
 * @see class HttpFeedBackResponse.
 * @see class HttpFeedBackResult.
 * @see class HttpFeedBackModel.
 * @see class HttpFeedBackComplete.
 * @see class HttpFeedBackModelBinding.
 */

public class HttpFeedBackCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "/app/feedback/add";

    /**
     * Parameter keys under which callers place their contact details and the feedback text.
     */
    public static final String KEY_FEED_BACK_CONTACT = "contact";
    public static final String KEY_FEED_BACK_CONTENT = "content";

    /**
     * Factory that stamps the command with HttpConfig.VERSION and passes the caller's parameters
     * through.
     */
    public static HttpFeedBackCmd create(Context context, RequestParameters requestParameters) {
        return new HttpFeedBackCmd(HttpConfig.VERSION, requestParameters);
    }

    public HttpFeedBackCmd(String cmdVer,
            RequestParameters requestParam) {
        super(cmdVer, CMD_URL, requestParam);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpFeedBackResponse();
    }
    
    /**
     * Returns the fixed path that was passed to the base constructor; the parameters do not change
     * it.
     */
    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
