/*
 * Keeps the collect state of news items in two places: the comma-separated id list in
 * PreferenceConfig and rows in the CollectNewsInfoDB table. The set methods update both
 * synchronously on the caller's thread, while list loading and batch deletion run on a shared
 * two-thread pool, with the loaded list handed back through a Handler.
 */
package com.garvolix.peoplespolice.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Handler in getCollectNewsList is an anonymous inner class, which is the lint warning this
 * annotation silences.
 */
@SuppressLint("HandlerLeak")
public class ApiDataBase {

	private static ApiDataBase apiDataBase = null;

	private ApiDataBase() {
	}

	/**
	 * Two worker threads shared by getCollectNewsList and deleteCollect; further tasks wait in the
	 * executor's queue.
	 */
	private ExecutorService pool = Executors.newFixedThreadPool(2);

	public static ApiDataBase getInstance() {
		if (apiDataBase == null) {
			apiDataBase = new ApiDataBase();
		}
		return apiDataBase;
	}

	public boolean setCollectNews(Context context, boolean isCollect,
			HttpNewsListModel.HttpNewsListModelData newsListModelData) {

		// A null item returns false without touching either store.
		if (null == newsListModelData) {
			return false;
		}
		// 保存在首选项
		PreferenceConfig.getInstance(context).setCollect(isCollect,
				newsListModelData.getUuid());

		// 保存在数据库
		HttpNewsListModel.HttpNewsListModelData data = CollectNewsInfoDB.getInstance().findByPrimaryKey(context,
				newsListModelData.getUuid());
		// The database row is toggled by whether it already exists, not by isCollect: no row means
		// insert with the NEWS type, an existing row is deleted. The preference list, by contrast,
		// follows isCollect.
		if (data == null) {
			newsListModelData.setType(NewsFragment.NewsType.NEWS.getType());
			CollectNewsInfoDB.getInstance().saveOrUpdate(context, newsListModelData);
		} else {
			CollectNewsInfoDB.getInstance().delete(context, newsListModelData.getUuid());
		}
		return true;
	}

	public boolean isCollectNews(Context context, String uuid) {
		HttpNewsListModel.HttpNewsListModelData newsListModelData = CollectNewsInfoDB.getInstance()
				.findByPrimaryKey(context, uuid);
		// Only the table is checked; the preference list is not consulted.
		return newsListModelData != null;
	}

	public void getCollectNewsList(final Context context,
			final OnDataBaseCallback callback) {

		// Built on the calling thread, so that thread needs a Looper; the callback then runs on
		// it, e.g. the main thread when called from UI code.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				callback.callback(msg.obj);
			};
		};

		// The query runs off the calling thread; the result list, possibly empty, travels as
		// msg.obj.
		pool.execute(new Runnable() {

			@Override
			public void run() {
				List<HttpNewsListModel.HttpNewsListModelData> newsListModelDatas = CollectNewsInfoDB
						.getInstance().findByAll(context);
				Message m = handler.obtainMessage();
				m.obj = newsListModelDatas;
				handler.sendMessage(m);
			}
		});
	}

	public boolean setCollectNewsImage(Context context, boolean isCollect,
			HttpNewsIndexModel.HttpNewsIndexModelImage indexModelImage) {

		if (null == indexModelImage) {
			return false;
		}
		// 保存在首选项中
		PreferenceConfig.getInstance(context).setCollect(isCollect,
				indexModelImage.getUuid());

		// 保存在数据库
		HttpNewsListModel.HttpNewsListModelData data = CollectNewsInfoDB.getInstance().findByPrimaryKey(context,
				indexModelImage.getUuid());
		if (data == null) {
			// An image item is stored as a list item holding the image url in simage, the title,
			// the uuid and the NEWS_IMAGES type; the description stays unset.
			HttpNewsListModel.HttpNewsListModelData newsListModelData = new HttpNewsListModel.HttpNewsListModelData();
			// 新闻图片
			newsListModelData.setSimage(indexModelImage.getUrl());
			newsListModelData.setType(NewsFragment.NewsType.NEWS_IMAGES.getType());
			// 新闻图片保存标题和uuid
			newsListModelData.setTitle(indexModelImage.getTitle());
			newsListModelData.setUuid(indexModelImage.getUuid());

			CollectNewsInfoDB.getInstance().saveOrUpdate(context, newsListModelData);
		} else {
			CollectNewsInfoDB.getInstance().delete(context, indexModelImage.getUuid());
		}

		return true;
	}

	public interface OnDataBaseCallback {
		void callback(Object o);
	}

	/**
	 * 删除关注
	 * @param context
	 * @param uuidStr
	 */
	public void deleteCollect(final Context context, final String uuidStr) {

		pool.execute(new Runnable() {
			
			@Override
			public void run() {
				// "a,b," splits into "a" and "b" because split drops trailing empty strings; each
				// is deleted from the table, and the preference list is left unchanged.
				String[] strings = uuidStr.split(",");
				for (String uuid : strings) {
					CollectNewsInfoDB.getInstance().delete(context, uuid);
				}
			}
		});
	}
}
