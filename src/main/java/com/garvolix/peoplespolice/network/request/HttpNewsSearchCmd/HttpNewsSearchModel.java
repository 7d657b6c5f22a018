/*
 * Search results for display: a total and a list of the item type the news list uses, both set
 * after construction and 0 or null until then.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;

import java.util.List;

/**
 * 检索新闻的显示数据
 */
public class HttpNewsSearchModel {
	private int total;
	private List<HttpNewsListModel.HttpNewsListModelData> newModels;

	public List<HttpNewsListModel.HttpNewsListModelData> getNewModels() {
		return newModels;
	}

	public void setNewModels(List<HttpNewsListModel.HttpNewsListModelData> newModels) {
		this.newModels = newModels;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
