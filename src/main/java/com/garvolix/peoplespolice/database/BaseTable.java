/*
 * Base for table classes: holds the table name plus the _id column name and the save-state codes
 * that CollectNewsInfoDB.saveOrUpdate returns.
 */
package com.garvolix.peoplespolice.database;

import java.io.Serializable;

public class BaseTable implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/** 数据库的_id属性 **/
	public static final String	_ID	= "_id";
	
	/** 存储状态：已存在，已更新 **/
	public static final int		save_state_update	= 0;
	
	/** 存储状态：新插入 **/
	public static final int		save_state_insert	= 1;
	
	/** 存储状态：异常 **/
	public static final int		save_state_except	= 2;

	public String				tableName			= "BaseTable";

	public BaseTable(String tableName) {
		this.tableName = tableName;
	}

}
