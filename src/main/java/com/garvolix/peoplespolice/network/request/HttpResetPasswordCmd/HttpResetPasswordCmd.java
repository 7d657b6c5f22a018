/*
 * Builds the password-update POST request for "/app/account/update". It always uses
 * HttpConfig.VERSION, a text response handler, and a new HttpResetPasswordResponse for parsing.
 * The ResetPasswordType enum and the four keys name what callers put in RequestParameters, such as
 * "username", "checkcode", "password" and "type".
 */
package com.garvolix.peoplespolice.network.request.HttpResetPasswordCmd;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.BaseHttpPostCmd;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.IResponseHandler;
import com.garvolix.peoplespolice.network.http.RequestParameters;
import com.garvolix.peoplespolice.network.http.TextResponseHandler;

public class HttpResetPasswordCmd extends BaseHttpPostCmd {

    private static final String CMD_URL = "/app/account/update";

    public enum ResetPasswordType {

        /**
         * Each constant holds its lowercase string form, "phone" or "email", and getType returns
         * that string.
         */
        PHONE("phone"), EMAIL("email");

        private String type;

        private ResetPasswordType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Phone number and email both go under this one "username" key, and the "type" key tells which
     * kind it is.
     */
    public static final String KEY_RESET_PASSWORD_USERNAME = "username";
    public static final String KEY_RESET_PASSWORD_CHECKCODE = "checkcode";
    public static final String KEY_RESET_PASSWORD_PASSWORD = "password";
    public static final String KEY_RESET_PASSWORD_TYPE = "type";


    public static HttpResetPasswordCmd create(Context context, RequestParameters parameters) {
        return new HttpResetPasswordCmd(HttpConfig.VERSION, parameters);
    }

    public HttpResetPasswordCmd(String softApiVersion, RequestParameters parameters) {
        super(softApiVersion, CMD_URL, parameters);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new HttpResetPasswordResponse();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }
}
