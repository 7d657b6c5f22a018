/*
 * Downloads a reply into the file at the given path and reports the outcome to the owning command
 * as an HttpResult whose data is that File.
 */
package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;

import org.apache.http.Header;

/**
 * 处理文件回复的响应对象,负责处理收到的响应结果后产生回调处理
 * 
 */
public class FileResponseHandler extends AbsResponseHandler {
    private ResponseHandlerInterface mResponseHandler = null;

    public FileResponseHandler(HttpCommand cmd, String filePath) {
        super(cmd);
        // The library handler, and so its target file, is built once here, and the same instance
        // is returned for every request.
        mResponseHandler = newResponseHandler(filePath);
    }

    @Override
    public ResponseHandlerInterface getResponseHandler() {
        return mResponseHandler;
    }

    private ResponseHandlerInterface newResponseHandler(String filePath) {
        return new FileAsyncHttpResponseHandler(new File(filePath)) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS, file));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                    File file) {
                // Failure also passes the target File rather than the throwable or status code, so
                // listeners must check the state before using the data.
                getHttpCommand().invokeComplete(
                        new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL, file));
            }
        };
    }
}
