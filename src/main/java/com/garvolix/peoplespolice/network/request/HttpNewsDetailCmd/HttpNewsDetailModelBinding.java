/*
 * Converts a successful news-detail result into a HttpNewsDetailModel by copying the fields of its
 * single result entry into a new list-style model entry.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

public class HttpNewsDetailModelBinding implements
		IModelBinding<HttpNewsDetailModel, HttpNewsDetailResult> {

	private HttpNewsDetailResult mResult = null;

	public HttpNewsDetailModelBinding(HttpNewsDetailResult result) {
		super();
		mResult = result;
	}

	@Override
	public HttpNewsDetailModel getDisplayData() {
		// This needs a result entry; if the result field is null, the getter calls below throw
		// NullPointerException.
		HttpNewsListResultData data = mResult.getResult();
		HttpNewsDetailModel model = new HttpNewsDetailModel();
		// Argument order must match the HttpNewsListModelData constructor: title, simage,
		// description, uuid, collect flag, then type.
		HttpNewsListModelData modelData = new HttpNewsListModelData(
				data.getTitle(), data.getSimage(), data.getDescription(),
				data.getUuid(), data.isCollect(),data.getType());
		model.setModelData(modelData);
		return model;
	}

}
