package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.HttpConfig;

/**
 * Http协议的Post方法访问命令对象抽象类
 * 
 */
public abstract class HttpHeaderPostCmd extends HttpCommand {
    /** 请求参数,NULL表示无参数 */
    private RequestParameters mRequestParam = null;

    public HttpHeaderPostCmd(String version, String url,
            RequestParameters requestParam) {
        this(version, url, requestParam, false);
    }

    /**
     * 构造Http命令对象
     * 
     * @param version
     * @param url
     * @param requestParam
     *            参数列表
     * @param isNeedVerify
     *            是否要身份验证
     */
    public HttpHeaderPostCmd(String version, String url,
            RequestParameters requestParam, boolean isNeedVerify) {
        super(version);

        // With verification on, requestParam must not be null.
        if (isNeedVerify) {
            // 添加SessionId的参数
            requestParam.add("\ufffc\ufffc\ufffcuser_id", HttpConfig.newInstance().getSessionId());
        }

        mRequestParam = requestParam;
    }

    protected RequestParameters getRequestParam() {
        return mRequestParam;
    }

    /**
     * Unlike HttpPostCmd, the parameters are sent as a form body and no platform code is added.
     */
    @Override
    protected void onExecute(Object executeParam) {
        // 取得异步客户端对象
        AsyncHttpClient client = getAsyncHttpClient();
        // 取得请求的参数列表
        RequestParameters params = getRequestParam();
        // 取得回复的处理对象
        ResponseHandlerInterface respHandler = getResponseHandler().getResponseHandler();
        // 设置同步方式请求
        respHandler.setUseSynchronousMode(true);
        // 执行请求
        String url = getUrl();
        // The subclass's request headers (getHeader, null for none) go with the request; params
        // may be null.
        client.post(null, url, getHeader(), params, null, respHandler);
    }
}
