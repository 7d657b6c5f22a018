/*
 * Builds a library binary handler that turns each HTTP reply into a byte-array HttpResult and
 * hands it to the owning command's invokeComplete, marked as success or failure.
 */
package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

/**
 * 处理二进制格式回复的响应对象,负责处理收到的响应结果后产生回调处理
 * 
 */
public class BinaryResponseHandler extends AbsResponseHandler {

    public BinaryResponseHandler(HttpCommand cmd) {
        super(cmd);
    }

    @Override
    public ResponseHandlerInterface getResponseHandler() {
        // The single pattern ".*" matches any content type, so no reply is rejected for its type.
        String[] allowedTypes = new String[] {".*"};

        return new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] binaryData) {
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS, binaryData));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] errorResponse, Throwable e) {
                // Only the error body, which may be null, is passed on; the status code and
                // throwable are dropped.
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL, errorResponse));
            }
        };
    }
}
