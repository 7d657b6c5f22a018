/*
 * Defines the POST command for the send-email account action. create and the constructor pass
 * HttpConfig.VERSION or a given version, the action path and the caller's parameters to
 * BaseHttpPostCmd. The overridden factory methods supply a text response handler and an
 * HttpSendEmailResponse to parse the reply.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpSendEmailCmd extends BaseHttpPostCmd {
    public static final String KEY_SEND_EMAIL = "email";
    /**
     * Relative action path, passed to the base constructor and also returned by getUrlAction, so
     * both report the same path.
     */
    private static final String CMD_URL = "/app/account/sendemail";

    public static HttpSendEmailCmd create(Context context, RequestParameters parameters) {
        return new HttpSendEmailCmd(HttpConfig.VERSION, parameters);
    }

    public HttpSendEmailCmd(String pVersionVal, RequestParameters pReqParams) {
        super(pVersionVal, CMD_URL, pReqParams);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpSendEmailResponse();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
