/*
 * Sends a POST request whose parameters travel as a UTF-8 JSON body rather than as form fields.
 * onExecute reads the parameters through getRequestParam, which adds platform_code, then turns
 * each name-value pair into a string property and posts the body under the application context.
 */
package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.network.base.HttpConfig;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http协议的Post方法访问命令对象抽象类
 * 
 */
public abstract class HttpPostCmd extends HttpCommand {
	/** 请求参数,NULL表示无参数 */
	private RequestParameters mRequestParam = null;

	public HttpPostCmd(String version, String url,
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
	public HttpPostCmd(String version, String url,
			RequestParameters requestParam, boolean isNeedVerify) {
		super(version);

		if (isNeedVerify) {
			// 添加SessionId的参数
			requestParam.add("\ufffc\ufffc\ufffcuser_id", HttpConfig.newInstance().getSessionId());
		}

		mRequestParam = requestParam;
	}

	protected RequestParameters getRequestParam() {
		// platform_code is set to M01 on each read, so it always appears in the JSON body whenever
		// parameters exist.
		if (mRequestParam != null){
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
		ResponseHandlerInterface respHandler = getResponseHandler()
				.getResponseHandler();
		// 设置同步方式请求
		respHandler.setUseSynchronousMode(true);
		// 执行请求
		String url = getUrl();
		if (params == null) {
			// With no parameters, an empty POST is sent and platform_code is not added.
			client.post(url, respHandler);
		} else {
			// 参数以JSON格式作为请求体发送
			try {
				StringEntity entity = new StringEntity(
						toJsonString(params), "UTF-8");
				entity.setContentType(RequestParameters.APPLICATION_JSON);
				// Posting under the application context lets a cancel made with that context reach
				// this request.
				client.post(BaseApplication.getApplication(), url, entity, "application/json;charset=UTF-8",respHandler);
			} catch (Exception e) {
				// If building the body fails, the trace is printed and no request is sent, so no
				// completion is reported for this run.
				e.printStackTrace();
			}
		}
	}
	private String toJsonString(RequestParameters params)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Every value goes in as a string, so put("age", 5) becomes {"age":"5"}; when names
		// repeat, the later pair overwrites the earlier one.
		for (int i = 0; i < params.getParamsMap().size(); i++) {
			BasicNameValuePair basicNameValuePair = params.getParamsMap()
					.get(i);
			jsonObject.put(basicNameValuePair.getName(), basicNameValuePair.getValue());
		}
		return jsonObject.toString();
	}
}
