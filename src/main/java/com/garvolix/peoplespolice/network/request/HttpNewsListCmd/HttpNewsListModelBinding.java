/*
 * Converts an HttpNewsListResult into an HttpNewsListModel. It copies the total and maps each
 * result item to an HttpNewsListModelData carrying title, simage, description, uuid, collect flag
 * and type.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;

import java.util.ArrayList;
import java.util.List;

public class HttpNewsListModelBinding implements
		IModelBinding<HttpNewsListModel, HttpNewsListResult> {

	private HttpNewsListResult mResult = null;

	public HttpNewsListModelBinding(HttpNewsListResult result) {
		mResult = result;
	}

	@Override
	public HttpNewsListModel getDisplayData() {
		final HttpNewsListModel httpNewsListModel = new HttpNewsListModel();
		ArrayList<HttpNewsListModel.HttpNewsListModelData> data = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();
		List<HttpNewsListResult.HttpNewsListResultData> result;
		// The defaults are set first: an empty list and a total of 0. A missing payload therefore
		// still yields a usable empty model.
		httpNewsListModel.setNewModels(data);
		httpNewsListModel.setTotal(0);
		// The list is passed to the model before this block fills it. This relies on the model
		// keeping that same list instance.
		if (mResult.getResult() != null) {
			result = mResult.getResult().getList();
			httpNewsListModel.setTotal(mResult.getResult().getTotal());
			// For example, a payload with total 25 and 10 items gives a model with total 25 and 10
			// entries, in the same order.
			for (HttpNewsListResult.HttpNewsListResultData resultData : result) {
				data.add(new HttpNewsListModel.HttpNewsListModelData(resultData.getTitle(),
						resultData.getSimage(), resultData.getDescription(),
						resultData.getUuid(), resultData.isCollect(),
						resultData.getType()));
			}
		}
		return httpNewsListModel;
	}
}
