package com.garvolix.peoplespolice.network.request.HttpMessageDeleteCmd;

/**
 * 消息删除的结果数据
 */
public class HttpMessageDeleteModel {
	/**
	 * 空数据对象
	 */
	public HttpMessageDeleteModel() {
	}
}
