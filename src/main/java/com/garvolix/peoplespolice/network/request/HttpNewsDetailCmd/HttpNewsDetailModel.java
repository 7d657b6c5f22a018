/*
 * Holds the display data for one news item, reusing the list entry type so a detail carries the
 * same fields as a list row.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd;

import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;

public class HttpNewsDetailModel {
	private HttpNewsListModelData modelData;

	public HttpNewsListModelData getModelData() {
		return modelData;
	}

	public void setModelData(HttpNewsListModelData modelData) {
		this.modelData = modelData;
	}

}
