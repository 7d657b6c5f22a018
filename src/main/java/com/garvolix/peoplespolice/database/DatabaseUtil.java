package com.garvolix.peoplespolice.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. get returns a new helper each call; callers close it when done.
 */
public class DatabaseUtil extends SQLiteOpenHelper {

	/**
	 * The database file name; a different name opens a separate, empty database.
	 */
	private static final String DB_NAME = "peoplespolice.db";

	/**
	 * Raising this makes onUpgrade run on installs that still hold the older version.
	 */
	private static final int DB_VERSION = 1;

	private DatabaseUtil(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static DatabaseUtil get(Context context) {
		// The application context keeps the helper from holding on to an Activity.
		return new DatabaseUtil(context.getApplicationContext());
	}

	/**
	 * Creates the collection table, the only table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CollectNewsInfoDB.getInstance().getTableSQL());
	}

	/**
	 * Runs only when DB_VERSION rises above the stored version; it changes nothing, so existing
	 * tables stay as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 when the insert fails.
		return getWritableDatabase().insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where, String[] args) {
		// Returns the number of rows changed; a null where matches every row.
		return getWritableDatabase().update(table, values, where, args);
	}
}
