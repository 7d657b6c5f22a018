/*
 * Builds a library text handler that passes the reply body as a String to the owning command's
 * invokeComplete, marked as success or failure.
 */
package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 处理文本格式回复的响应对象,负责处理收到的响应结果后产生回调处理
 * 
 */

public class TextResponseHandler extends AbsResponseHandler {
    public TextResponseHandler(HttpCommand cmd) {
        super(cmd);
    }

    public ResponseHandlerInterface getResponseHandler() {
        // A new library handler is made on every call, unlike FileResponseHandler, which builds
        // its one handler in the constructor.
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS,
                                response));
            }

            @Override
            public void onFailure(String responseString, Throwable throwable) {
                // On failure, only the response text is passed; the throwable is dropped.
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL,
                                responseString));
            }
        };

    }
}
