/*
 * Sends a DELETE request from onExecute on the shared client, using the stored parameters and the
 * subclass's URL and headers. When parameters are present, they go out with the headers and the
 * stored Context; without them, only the URL is sent.
 */
package com.garvolix.peoplespolice.network.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.network.base.HttpConfig;

/**
 * Http协议的Delete方法访问命令对象抽象类
 * 
 */
public abstract class HttpDeleteCmd extends HttpCommand {
	/** 请求参数,NULL表示无参数 */
    private RequestParameters mRequestParam = null;
    
    /**
     * This is null unless the Context constructor was used; the library ties the request to it for
     * cancellation.
     */
    private Context mContext;

    public HttpDeleteCmd(String version, String url, RequestParameters requestParam) {
        this(version, url, requestParam, false);
    }

    public HttpDeleteCmd(Context context, String version, String url, RequestParameters requestParam) {
        this(version, url, requestParam, false);
        mContext = context;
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
    public HttpDeleteCmd(String version, String url,
             RequestParameters requestParam, boolean isNeedVerify) {
        super(version);

        // requestParam must not be null when isNeedVerify is true, since the session id is added
        // to it.
        if (isNeedVerify) {
            // 添加SessionId的参数
        	requestParam.add("\ufffc\ufffc\ufffcuser_id", HttpConfig.newInstance().getSessionId());
        }

        mRequestParam = requestParam;
        

    }

    protected RequestParameters getRequestParam() {
    	if (mRequestParam != null){
    		// Each call sets platform_code to M01 again; put replaces the earlier value under that
    		// key rather than adding a second one.
    		mRequestParam.put("platform_code", "M01");
    	}
        return mRequestParam;
    }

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
        // Without parameters, the call sends no headers and no context.
        if (params == null) {
            client.delete(url, respHandler);
        } else {
        	client.delete(mContext,url, getHeader(),params, respHandler);
		}
    }

}
