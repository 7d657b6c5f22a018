/*
 * Builds the registration POST request for "/app/account/register". It always uses
 * HttpConfig.VERSION as the API version, a text response handler, and a new HttpRegisterResponse
 * to parse the reply.
 */
package com.garvolix.peoplespolice.network.request.HttpRegisterCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpRegisterCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "/app/account/register";

    /**
     * The email and mobile keys are both "username", so registration sends either kind of
     * identifier under the same parameter.
     */
    public static final String KEY_REGISTER_EMAIL = "username";
    public static final String KEY_REGISTER_MOBILE_PHONE = "username";
    /**
     * Parameter key for the check code sent with the registration.
     */
    public static final String KEY_REGISTER_CODE = "checkcode";
    public static final String KEY_REGISTER_PASSWORD = "password";

    /**
     * Kinds of registration, unlike ResetPasswordType these hold no string form.
     */
    public enum RegisterType {
        EMAIL, MOBILE_PHONE, PLATFORM
    }

    public static HttpRegisterCmd create(Context context, RequestParameters parameters) {
        return new HttpRegisterCmd(HttpConfig.VERSION, parameters);
    }

    public HttpRegisterCmd(String softApiVersion, RequestParameters parameters) {
        super(softApiVersion, CMD_URL, parameters);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpRegisterResponse();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
