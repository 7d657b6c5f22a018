package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListResult.HttpNewsListResultData;

import java.util.List;

/**
 * 新闻首页的结果数据
 */
public class HttpNewsIndexResult extends BaseHttpHeaderResult {

	/**
	 * Body holding the menu, news and images sections. It is null when the reply has no result
	 * field.
	 */
	private HttpNewsIndexResultData result;

	public HttpNewsIndexResultData getResult() {
		return result;
	}

	/**
	 * The field names menu, news and images are the JSON keys Gson maps by name.
	 */
	public static class HttpNewsIndexResultData {
		/**
		 * Each list is null, not empty, when its key is missing from the reply.
		 */
		private List<HttpNewsAdvertisementResultDataMenu> menu;
		private List<HttpNewsListResultData> news;
		private List<HttpNewsAdvertisementResultDataImage> images;

		public List<HttpNewsAdvertisementResultDataMenu> getMenu() {
			return menu;
		}

		public List<HttpNewsListResultData> getNews() {
			return news;
		}

		public List<HttpNewsAdvertisementResultDataImage> getImages() {
			return images;
		}
	}

	/**
	 * One menu entry: its name and the news type it lists.
	 */
	public static class HttpNewsAdvertisementResultDataMenu {
		private String name;
		private String type;

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * One image item of the index header.
	 */
	public static class HttpNewsAdvertisementResultDataImage {
		/**
		 * Its fields match the arguments of HttpNewsIndexModelImage's four-argument constructor,
		 * in the same order.
		 */
		private String title;
		private String url;
		private String uuid;
		/**
		 * False when the key is missing, the default of a boolean.
		 */
		private boolean collect;

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getUuid() {
			return uuid;
		}

		public boolean isCollect() {
			return collect;
		}
	}

}
