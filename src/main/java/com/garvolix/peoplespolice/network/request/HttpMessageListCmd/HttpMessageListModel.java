/*
 * Display model for the message list, holding its entries in three groups, today, yesterday and
 * history, each a list of news-list items.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;

import java.util.List;

/**
 * 消息历史的结果数据
 */
public class HttpMessageListModel {
	private List<HttpNewsListModelData> today;
	private List<HttpNewsListModelData> yesterday;
	private List<HttpNewsListModelData> history;

	public HttpMessageListModel() {
	}

	public List<HttpNewsListModelData> getToday() {
		return today;
	}

	public void setToday(List<HttpNewsListModelData> today) {
		this.today = today;
	}

	public List<HttpNewsListModelData> getYesterday() {
		return yesterday;
	}

	public void setYesterday(List<HttpNewsListModelData> yesterday) {
		this.yesterday = yesterday;
	}

	public List<HttpNewsListModelData> getHistory() {
		return history;
	}

	public void setHistory(List<HttpNewsListModelData> history) {
		this.history = history;
	}

	/**
	 * Total over the three lists, counting a null list as empty. For example, 2 today, null
	 * yesterday and 3 history give 5.
	 */
	public int getSize(){
		int size = 0;
		if (today != null) {
			size += today.size();
		}
		if (yesterday != null) {
			size += yesterday.size();
		}
		if (history != null) {
			size += history.size();
		}
		return size;
	}

}
