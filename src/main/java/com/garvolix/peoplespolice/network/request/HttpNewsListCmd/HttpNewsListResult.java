package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

import java.util.List;

/**
 * 新闻列表的结果数据
 */
public class HttpNewsListResult extends BaseHttpHeaderResult {

	/**
	 * Body holding the page of items. It is null when the reply has no result field.
	 */
	private ResultData result;

	public ResultData getResult() {
		return result;
	}

	/**
	 * The JSON keys total and list; search uses the same shape.
	 */
	public static class ResultData {
		/**
		 * 0 when the key is missing.
		 */
		private int total;
		/**
		 * Null, not empty, when the key is missing.
		 */
		private List<HttpNewsListResultData> list;

		public int getTotal() {
			return total;
		}

		public List<HttpNewsListResultData> getList() {
			return list;
		}
	}

	/**
	 * One news item as the server sends it; the field names are the JSON keys.
	 */
	public static class HttpNewsListResultData {
		/**
		 * Same fields as HttpNewsListModelData except edit. That class's constructor takes collect
		 * before type, the opposite of the order here.
		 */
		private String title;
		private String simage;
		private String description;
		private String uuid;
		private String type;
		private boolean collect;

		public String getTitle() {
			return title;
		}

		public String getSimage() {
			return simage;
		}

		public String getDescription() {
			return description;
		}

		public String getUuid() {
			return uuid;
		}

		public String getType() {
			return type;
		}

		public boolean isCollect() {
			return collect;
		}
	}

}
