/*
 * Exception, through AndroidException, that IResponse.parse declares for replies it cannot parse;
 * it carries only a message.
 */
package com.garvolix.peoplespolice.network.http;

import android.util.AndroidException;

/**
 * 响应解析的异常对象
 * 
 */
public class ResponseParserException extends AndroidException {
    private static final long serialVersionUID = -299185067089112336L;

    public ResponseParserException(String name) {
        super(name);
    }
}
