/*
 * Converts a search result into an HttpNewsSearchModel. It reuses the news list's item type,
 * HttpNewsListModelData, so search hits carry the same fields as list entries.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsSearchCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult;

import java.util.ArrayList;
import java.util.List;

public class HttpNewsSearchModelBinding implements
		IModelBinding<HttpNewsSearchModel, HttpNewsSearchResult> {

	private HttpNewsSearchResult mResult = null;

	public HttpNewsSearchModelBinding(HttpNewsSearchResult result) {
		mResult = result;
	}

	@Override
	public HttpNewsSearchModel getDisplayData() {
		// 重新封装NewsListModel
		HttpNewsSearchModel httpNewsSearchModel = new HttpNewsSearchModel();
		// getResult must be non-null here, because total is read from it before any null check.
		httpNewsSearchModel.setTotal(mResult.getResult().getTotal());

		ArrayList<HttpNewsListModel.HttpNewsListModelData> data = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();

		List<HttpNewsListResult.HttpNewsListResultData> result = mResult.getResult().getList();
		// A null list still leaves an empty entry list, and the total is already set. For example,
		// total 3 with a null list gives total 3 and no entries.
		if (result != null) {
			for (HttpNewsListResult.HttpNewsListResultData resultData : result) {
				data.add(new HttpNewsListModel.HttpNewsListModelData(resultData.getTitle(),
						resultData.getSimage(), resultData.getDescription(),
						resultData.getUuid(),
						resultData.isCollect(),
						resultData.getType()) );
			}
		}
		// The list is handed over only after it has been filled.
		httpNewsSearchModel.setNewModels(data);
		return httpNewsSearchModel;
	}
}
