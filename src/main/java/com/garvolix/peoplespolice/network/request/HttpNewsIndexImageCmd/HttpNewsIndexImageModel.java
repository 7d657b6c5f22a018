/*
 * Turns the image news reply into display data: the constructor walks the reply's pictures and
 * keeps only each url and caption, in a list created with the object.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd;

import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageResult.HttpNewsIndexImageResultData;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageResult.HttpNewsIndexImageResultDataImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片新闻的显示数据
 */
public class HttpNewsIndexImageModel {
	/**
	 * Created empty, so getImages never returns null; the returned list is this field itself.
	 */
	private List<HttpNewsIndexImageModelData> images = new ArrayList<HttpNewsIndexImageModelData>();

	/**
	 * Copies the pictures in server order.
	 */
	public HttpNewsIndexImageModel(HttpNewsIndexImageResultData data) {
		// data and its image list must be non-null or the loop throws NullPointerException; an
		// empty list gives an empty model.
		for (HttpNewsIndexImageResultDataImage image : data.getImages()) {
			images.add(new HttpNewsIndexImageModelData(image.getUrl(), image.getDescription()));
		}
	}

	public List<HttpNewsIndexImageModelData> getImages() {
		return images;
	}

	/**
	 * One picture: its url and caption.
	 */
	public static class HttpNewsIndexImageModelData {
		private String url;
		private String description;

		public HttpNewsIndexImageModelData(String url, String description) {
			this.url = url;
			this.description = description;
		}

		public String getUrl() {
			return url;
		}

		public String getDescription() {
			return description;
		}
	}

}
