/*
 * Converts a message-list result into an HttpMessageListModel. getDisplayData copies each
 * HttpNewsListResultData in the today, yesterday and history groups into a new
 * HttpNewsListModelData with title, getSimage, description, uuid, collect flag and type.
 */
package com.garvolix.peoplespolice.network.request.HttpMessageListCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息历史的结果数据模型
 */
public class HttpMessageListModelBinding implements
		IModelBinding<HttpMessageListModel, HttpMessageListResult> {
	private HttpMessageListResult mResult = null;

	public HttpMessageListModelBinding(HttpMessageListResult result) {
		mResult = result;

	}

	@Override
	public HttpMessageListModel getDisplayData() {
		HttpMessageListModel model = new HttpMessageListModel();
		List<HttpNewsListModelData> today = new ArrayList<HttpNewsListModelData>();
		List<HttpNewsListModelData> yesterday = new ArrayList<HttpNewsListModelData>();
		List<HttpNewsListModelData> history = new ArrayList<HttpNewsListModelData>();

		// The empty lists are attached before filling, so every model returned has three non-null
		// lists. A missing group leaves its list empty rather than null, and getSize counts it as
		// 0.
		model.setHistory(history);
		model.setToday(today);
		model.setYesterday(yesterday);
		// A reply with no result object yields a model with three empty lists.
		if (null != mResult.getResult()) {
			if (null != mResult.getResult().getToday()) {
				// Items keep the order of the reply. Each one is rebuilt field by field, so the
				// model holds new item objects rather than the parsed ones.
				for (HttpNewsListResultData data : mResult.getResult()
						.getToday()) {
					today.add(new HttpNewsListModelData(data.getTitle(),
							data.getSimage(), data.getDescription(), data
									.getUuid(), data.isCollect(), data.getType()));
                }
			}
			if (null != mResult.getResult().getYesterday()) {
				for (HttpNewsListResultData data : mResult.getResult()
						.getYesterday()) {
					yesterday.add(new HttpNewsListModelData(data.getTitle(),
							data.getSimage(), data.getDescription(), data
									.getUuid(), data.isCollect(), data.getType()));
                }
			}
			if (null != mResult.getResult().getHistory()) {
				for (HttpNewsListResultData data : mResult.getResult()
						.getHistory()) {
					history.add(new HttpNewsListModelData(data.getTitle(),
							data.getSimage(), data.getDescription(), data
									.getUuid(), data.isCollect(), data.getType()));
				}
            }
		}

		return model;
	}

}
