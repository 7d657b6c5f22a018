package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

/**
 * 检索新闻的显示数据
 */
public class HttpNewsSearchModel {
	private int total;

	public void setTotal(int total) {
		this.total = total;
	}

}
