/*
 * Home page news data for display: menu entries, news items and header images, each a list set
 * after construction. The news items reuse the list model's item type, so the index and list
 * screens share one item shape.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd;

import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel.HttpNewsListModelData;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻首页的显示数据
 */
public class HttpNewsIndexModel {
	/**
	 * Each list stays null until its setter runs; the getters return the stored list itself, so a
	 * caller's changes to it show here.
	 */
	private List<HttpNewsIndexModelMenu> menu;
	private List<HttpNewsListModelData> news;
	private List<HttpNewsIndexModelImage> images;

	public List<HttpNewsIndexModelMenu> getMenu() {
		return menu;
	}

	public void setMenu(List<HttpNewsIndexModelMenu> menu) {
		this.menu = menu;
	}

	public List<HttpNewsListModelData> getNews() {
		return news;
	}

	public void setNews(List<HttpNewsListModelData> news) {
		this.news = news;
	}

	public List<HttpNewsIndexModelImage> getImages() {
		return images;
	}

	public void setImages(List<HttpNewsIndexModelImage> images) {
		this.images = images;
	}

	/**
	 * One menu entry: its name and the news type it lists.
	 */
	public static class HttpNewsIndexModelMenu {
		private String name;
		private String type;

		public HttpNewsIndexModelMenu(String name, String type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * One image item. It travels in Intents to the image screen, hence Serializable.
	 */
	public static class HttpNewsIndexModelImage implements Serializable {
		/**
		 * A fixed id keeps saved instances readable across compatible field changes; without it
		 * the id would be computed from the class shape.
		 */
		private static final long serialVersionUID = 1L;
		private String title;
		private String url;
		private String uuid;
		private boolean collect;

		/**
		 * The no-argument form leaves the strings null and collect false, for filling through the
		 * setters.
		 */
		public HttpNewsIndexModelImage() {
		}

		public HttpNewsIndexModelImage(String title, String url, String uuid, boolean collect) {
			this.title = title;
			this.url = url;
			this.uuid = uuid;
			this.collect = collect;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUuid() {
			return uuid;
		}

		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

		public boolean isCollect() {
			return collect;
		}

		public void setCollect(boolean collect) {
			this.collect = collect;
		}
	}

}
