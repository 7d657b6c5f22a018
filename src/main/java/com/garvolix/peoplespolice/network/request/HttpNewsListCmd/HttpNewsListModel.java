/*
 * A page of news items for display: a total count and the item list, both set through setters; the
 * item type is shared with the index and search models.
 */
package com.garvolix.peoplespolice.network.request.HttpNewsListCmd;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表的显示数据
 */
public class HttpNewsListModel {
	/**
	 * Defaults to 0, as the list defaults to null, until its setter is called.
	 */
	private int total;
	private List<HttpNewsListModelData> newModels;

	public List<HttpNewsListModelData> getNewModels() {
		return newModels;
	}

	public void setNewModels(List<HttpNewsListModelData> newModels) {
		this.newModels = newModels;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * One displayed news item. It travels in Intents to the detail screen, hence Serializable;
	 * edit marks it as checked in the collection and message edit modes.
	 */
	public static class HttpNewsListModelData implements Serializable {
		/**
		 * A fixed id keeps saved items readable across compatible field changes.
		 */
		private static final long serialVersionUID = 1L;
		private String title;
		private String simage;
		private String description;
		private String uuid;
		private boolean collect;
		private String type;
		/**
		 * A screen-side flag, not server data: neither constructor sets it and the server's item
		 * type has no such field, so it starts false.
		 */
		private boolean edit;

		/**
		 * The no-argument form leaves the strings null and both flags false, for filling through
		 * the setters.
		 */
		public HttpNewsListModelData() {
		}

		/**
		 * Sets every field but edit, so a newly built item starts unchecked.
		 */
		public HttpNewsListModelData(String title, String simage, String description,
				String uuid, boolean collect, String type) {
			this.title = title;
			this.simage = simage;
			this.description = description;
			this.uuid = uuid;
			this.collect = collect;
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSimage() {
			return simage;
		}

		public void setSimage(String simage) {
			this.simage = simage;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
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

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public boolean isEdit() {
			return edit;
		}

		public void setEdit(boolean edit) {
			this.edit = edit;
		}
	}

}
