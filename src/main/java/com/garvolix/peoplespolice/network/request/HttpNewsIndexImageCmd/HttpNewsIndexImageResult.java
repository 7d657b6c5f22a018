package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

import java.util.List;

/**
 * 图片新闻的结果数据
 */
public class HttpNewsIndexImageResult extends BaseHttpHeaderResult {

	/**
	 * Null when the reply has no result key.
	 */
	private HttpNewsIndexImageResultData result;

	public HttpNewsIndexImageResultData getResult() {
		return result;
	}

	/**
	 * The JSON key images: the pictures of one image news item.
	 */
	public static class HttpNewsIndexImageResultData {
		/**
		 * Null, not empty, when the key is missing; HttpNewsIndexImageModel iterates it without a
		 * check.
		 */
		private List<HttpNewsIndexImageResultDataImage> images;

		public List<HttpNewsIndexImageResultDataImage> getImages() {
			return images;
		}
	}

	/**
	 * One picture: its url and caption.
	 */
	public static class HttpNewsIndexImageResultDataImage {
		private String url;
		private String description;

		public String getUrl() {
			return url;
		}

		public String getDescription() {
			return description;
		}
	}

}
