/*
 * Stores collected news items in the SQLite table collection_news_table, one row per uuid with
 * title, description, image and type columns. Each method opens the database through DatabaseUtil,
 * runs its query, and closes the cursor and database in a finally block. getTableSQL gives the
 * create statement, and the save, find, delete and membership methods all key rows by the uuid
 * column rather than _id.
 */
package com.garvolix.peoplespolice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsInfoDB extends BaseTable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared instance created lazily by getInstance; the constructor is public, so other instances
	 * can also be made.
	 */
	private static CollectNewsInfoDB instance;

	/** 表名称 **/
	public static final String TABLE_NAME = "collection_news_table";
	
	/** 标题 **/
	public static final String NEWS_TITLE = "title";
	
	/** 描述 **/
	public static final String NEWS_DESCRIPTION = "description";
	
	/** 新闻URL **/
	public static final String NEWS_SIMAGE = "simage";
	
	/** 新闻type **/
	public static final String NEWS_TYPE = "type";
	
	/** 新闻uuid **/
	public static final String NEWS_UUID="uuid";

	public CollectNewsInfoDB(String tableName) {
		super(tableName);
	}

	public static CollectNewsInfoDB getInstance() {
		if (instance == null) {
			instance = new CollectNewsInfoDB(TABLE_NAME);
		}
		return instance;
	}

	/**
	 * Produces "create table collection_news_table (_id integer primary key, uuid varchar(0),
	 * title varchar(20), description varchar(32), simage varchar(32), type varchar(32));". SQLite
	 * treats varchar sizes as text affinity only, so they do not cap stored lengths.
	 */
	public String getTableSQL() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("create table");// 1 创建表语句
		buffer.append(" ");
		buffer.append(TABLE_NAME); // 2 表名
		buffer.append(" ");
		buffer.append("(");
		buffer.append(_ID); // 3 表头
		buffer.append(" ");
		buffer.append("integer");
		buffer.append(" ");
		buffer.append("primary key");
		buffer.append(", ");
		// uuid carries no unique constraint; the lookup in saveOrUpdate is what keeps one row per
		// uuid.
		buffer.append(NEWS_UUID);
		buffer.append(" ");
		buffer.append("varchar(0)");
		buffer.append(", ");
		buffer.append(NEWS_TITLE);
		buffer.append(" ");
		buffer.append("varchar(20)");// 新闻标题
		buffer.append(", ");
		buffer.append(NEWS_DESCRIPTION);
		buffer.append(" ");
		buffer.append("varchar(32)");
		buffer.append(", ");
		buffer.append(NEWS_SIMAGE);
		buffer.append(" ");
		buffer.append("varchar(32)");
		buffer.append(", ");
		buffer.append(NEWS_TYPE);
		buffer.append(" ");
		buffer.append("varchar(32)");
		buffer.append(");");
		return buffer.toString();
	}

	public int saveOrUpdate(Context ctx, HttpNewsListModel.HttpNewsListModelData newsInfoData) {
		Cursor c = null;
		SQLiteDatabase sd = null;
		DatabaseUtil dbh = null;
		// Stays save_state_except (2) if any step throws; otherwise becomes save_state_update (0)
		// or save_state_insert (1).
		int ret = save_state_except;
		try {
			dbh = DatabaseUtil.get(ctx);
			sd = dbh.getWritableDatabase();

			c = sd.query(TABLE_NAME, null, NEWS_UUID + "=?", new String[] { String
					.valueOf(newsInfoData.getUuid()) }, null, null, null);

			ContentValues values = new ContentValues();
			values.put(NEWS_UUID, newsInfoData.getUuid());
			values.put(NEWS_TITLE, newsInfoData.getTitle());
			values.put(NEWS_DESCRIPTION, newsInfoData.getDescription());
			values.put(NEWS_SIMAGE, newsInfoData.getSimage());
			values.put(NEWS_TYPE, newsInfoData.getType());

			// An existing row with this uuid is updated in place; otherwise a new row is inserted
			// and SQLite assigns its _id.
			if (c != null && c.moveToFirst()) {
				dbh.update(TABLE_NAME, values, NEWS_UUID + "=?",
						new String[] { String.valueOf(newsInfoData.getUuid()) });
				ret = save_state_update;
			} else {
				dbh.insert(TABLE_NAME, values);
				ret = save_state_insert;
			}
		} catch (Exception e) {
			// Errors are printed and swallowed; the caller sees only the return code.
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (sd != null) {
				sd.close();
			}
			if (dbh != null) {
				dbh.close();
			}
		}

		return ret;
	}

	public HttpNewsListModel.HttpNewsListModelData findByPrimaryKey(Context ctx, String uuid) {
		Cursor c = null;
		SQLiteDatabase sd = null;
		DatabaseUtil dbh = null;
		HttpNewsListModel.HttpNewsListModelData newsInfoData = null;
		try {
			dbh = DatabaseUtil.get(ctx);
			sd = dbh.getWritableDatabase();
			// Only the first matching row is read; null means no row or an error.
			c = sd.query(TABLE_NAME, new String[] { NEWS_UUID, NEWS_TITLE, NEWS_DESCRIPTION,
					NEWS_SIMAGE, NEWS_TYPE }, NEWS_UUID + "=?",
					new String[] { uuid }, null, null, null);
			if (c != null && c.moveToFirst()) {
				newsInfoData = new HttpNewsListModel.HttpNewsListModelData();
				newsInfoData.setTitle(c.getString(c.getColumnIndex(NEWS_TITLE)));
				newsInfoData.setDescription(c.getString(c.getColumnIndex(NEWS_DESCRIPTION)));
				newsInfoData.setSimage(c.getString(c.getColumnIndex(NEWS_SIMAGE)));
				newsInfoData.setUuid(c.getString(c.getColumnIndex(NEWS_UUID)));
				newsInfoData.setType(c.getString(c.getColumnIndex(NEWS_TYPE)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			newsInfoData = null;
		} finally {
			if (c != null) {
				c.close();
			}

			if (sd != null) {
				sd.close();
			}
			if (dbh != null) {
				dbh.close();
			}
		}
		return newsInfoData;
	}

	public boolean delete(Context ctx, String uuid) {
		SQLiteDatabase sd = null;
		Cursor c = null;
		try {
			sd = DatabaseUtil.get(ctx).getWritableDatabase();
			c = sd.query(TABLE_NAME, null, NEWS_UUID + "=?", new String[] { uuid }, null, null,
					null);
			// Existence is checked before deleting; the method returns true whether or not a row
			// was found, and false only when an exception occurs.
			if (c != null && c.moveToFirst())
				sd.delete(TABLE_NAME, NEWS_UUID + "=?", new String[] { uuid });
		} catch (Exception e) {
			return false;
		} finally {
			if (c != null)
				c.close();
			if (sd != null)
				sd.close();
		}
		return true;
	}

	public List<HttpNewsListModel.HttpNewsListModelData> findByAll(Context ctx) {
		Cursor c = null;
		SQLiteDatabase sd = null;
		DatabaseUtil dbh = null;
		List<HttpNewsListModel.HttpNewsListModelData> list = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();
		try {
			dbh = DatabaseUtil.get(ctx);
			sd = dbh.getWritableDatabase();
			c = sd.query(TABLE_NAME, new String[] { NEWS_UUID, NEWS_TITLE, NEWS_DESCRIPTION,
					NEWS_SIMAGE, NEWS_TYPE }, null, null, null, null, null);
			if (c != null) {
				// moveToNext on a fresh cursor steps to the first row, so an empty table simply
				// skips the loop.
				while (c.moveToNext()) {
					HttpNewsListModel.HttpNewsListModelData newsInfoData = new HttpNewsListModel.HttpNewsListModelData();
					newsInfoData.setUuid(c.getString(c.getColumnIndex(NEWS_UUID)));
					newsInfoData.setDescription(c.getString(c.getColumnIndex(NEWS_DESCRIPTION)));
					newsInfoData.setTitle(c.getString(c.getColumnIndex(NEWS_TITLE)));
					newsInfoData.setSimage(c.getString(c.getColumnIndex(NEWS_SIMAGE)));
					newsInfoData.setType(c.getString(c.getColumnIndex(NEWS_TYPE)));

					list.add(newsInfoData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}

			if (sd != null) {
				sd.close();
			}
			if (dbh != null) {
				dbh.close();
			}
		}
		// Never null: an empty table gives an empty list, and on an error the list holds the rows
		// read before it.
		return list;
	}

	public boolean isCollection(Context ctx, String uuid) {
		boolean isCollection = false;
		SQLiteDatabase sd = null;
		Cursor c = null;
		try {
			sd = DatabaseUtil.get(ctx).getWritableDatabase();
			// 过滤条件
			String selection = NEWS_UUID + "=? ";
			c = sd.query(TABLE_NAME, null, selection, new String[] { String.valueOf(uuid) }, null,
					null, null);
			// True only when at least one row matches; an exception returns false.
			if (c != null && c.moveToFirst()) {
				isCollection = true;
			}
		} catch (Exception e) {
			return isCollection;
		} finally {
			if (c != null)
				c.close();
			if (sd != null)
				sd.close();
		}
		return isCollection;
	}
}
