/*
 * Builds the POST request for the links endpoint at "/app/links". The factory always uses
 * HttpConfig.VERSION as the API version and ignores the context. The base POST class drives the
 * request, taking its path from this class. It also asks this class for a text response handler
 * and for a new HttpPublicSecurityLinkResponse, which parses the reply.
 */
package com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpPublicSecurityLinkCmd extends BaseHttpPostCmd {

    public static final String CMD_URL = "/app/links";
    /**
     * Request parameter key that callers can use when filling RequestParameters for this command.
     */
    public static final String KEY_PUBLIC_SECURITY_LINK_NUM = "num";

    public static HttpPublicSecurityLinkCmd create(Context context, RequestParameters parameters) {
        return new HttpPublicSecurityLinkCmd(HttpConfig.VERSION, parameters);
    }

    public HttpPublicSecurityLinkCmd(String softApiVersion, RequestParameters parameters) {
        super(softApiVersion, CMD_URL, parameters);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpPublicSecurityLinkResponse();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
