/*
 * Flattens a successful index result into a HttpNewsIndexModel with three lists: menu entries,
 * news items and images, each copied field by field into model types. A missing section gives an
 * empty list rather than null, so the UI can iterate all three without checks.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelImage;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelMenu;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexResult.HttpNewsAdvertisementResultDataImage;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexResult.HttpNewsAdvertisementResultDataMenu;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

import java.util.ArrayList;
import java.util.List;

public class HttpNewsIndexModelBinding implements
		IModelBinding<HttpNewsIndexModel, HttpNewsIndexResult> {
	private HttpNewsIndexResult mResult = null;

	public HttpNewsIndexModelBinding(HttpNewsIndexResult result) {
		super();
		mResult = result;
	}

	@Override
	public HttpNewsIndexModel getDisplayData() {
		HttpNewsIndexModel httpNewsIndexModel = new HttpNewsIndexModel();
		// The lists are created before any null checks, so the model always gets all three, even
		// when the result is absent.
		List<HttpNewsIndexModelMenu> menu = new ArrayList<HttpNewsIndexModelMenu>();
		List<HttpNewsListModelData> news = new ArrayList<HttpNewsListModelData>();
		List<HttpNewsIndexModelImage> images = new ArrayList<HttpNewsIndexModelImage>();

		// A null result field, as in a reply with no result object, yields a model with three
		// empty lists.
		if (mResult.getResult() != null) {

			if (mResult.getResult().getMenu() != null) {// 菜单
				for (HttpNewsAdvertisementResultDataMenu data : mResult
						.getResult().getMenu()) {
					menu.add(new HttpNewsIndexModelMenu(data.getName(), data
							.getType()));
				}
			}

			if (mResult.getResult().getNews() != null) {// 新闻
				for (HttpNewsListResultData data : mResult.getResult()
						.getNews()) {
					// News items reuse HttpNewsListModelData, the same entry type the detail
					// binding builds, with arguments in constructor order.
					news.add(new HttpNewsListModelData(data.getTitle(), data
							.getSimage(), data.getDescription(), data.getUuid(),
							data.isCollect(), data.getType()));
				}
			}

			if (mResult.getResult().getImages() != null) {// 图片
				for (HttpNewsAdvertisementResultDataImage data : mResult
						.getResult().getImages()) {
					// Each image keeps its title, url, uuid and collect flag.
					images.add(new HttpNewsIndexModelImage(data.getTitle(),
							data.getUrl(), data.getUuid(), data.isCollect()));
				}
			}

		}
		httpNewsIndexModel.setMenu(menu);
		httpNewsIndexModel.setNews(news);
		httpNewsIndexModel.setImages(images);
		return httpNewsIndexModel;
	}

}
