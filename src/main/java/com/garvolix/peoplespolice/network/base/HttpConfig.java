/*
 * Supplies connection settings to the command classes through one lazily created shared instance.
 * The server address comes from a system property, while the session and user ids are read from
 * and written to the application's preference store. The version, user name and password getters
 * return null, and setCurrentVersion stores nothing.
 */
package com.garvolix.peoplespolice.network.base;

import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.network.http.IHttpConfig;

/**
 * 
 * 公共定义的HttpConfig 类.
 * 
 */
public class HttpConfig implements IHttpConfig {

	/** 版本号 */
	public static final String VERSION = "1.0";
	/** 共享已开路由地址(正式服) */
	public static final String SHARE_URL = "http://www.police-app.example:8080/police/app/openwith/";
	/** 下载地址 (线上) */
	public static final String DOWNLOAD_URL = "http://www.police-app.example:8080/police/download.html";
	/** 分享uuid的key */
	public static final String KEY_UUID = "uuid";
	/** 分享type的key */
	public static final String KEY_TYPE = "type";
	/** 分享mode的key */
	public static final String KEY_MODE = "mode";
	/** 分享TITLE的key */
	public static final String KEY_TITLE = "title";
	/** 分享collect的key */
	public static final String KEY_COLLECT = "collect";
	/** session id的key */
	public static final String SESSION_ID = "\ufffc\ufffc\ufffcuser_id";
	/**
	 * Created on the first newInstance call and reused afterwards; the protected constructor
	 * leaves subclasses as the only other way to create one.
	 */
	private static HttpConfig mInstance = null;

	public static HttpConfig newInstance() {
		if (null == mInstance) {
			mInstance = new HttpConfig();
		}
		return mInstance;
	}

	/**
	 * 构造器
	 */
	protected HttpConfig() {
	}

	@Override
	public void setCurrentVersion(String version) {
	}

	@Override
	public String getCurrentVersion() {
		return null;
	}

	@Override
	public String getUserName() {
		return null;
	}

	@Override
	public String getEncryptPassword() {
		return null;
	}

	@Override
	public String getServerAddress() {
		 // Read on every call, so changing the peoplespolice.server property redirects later
		 // requests; without the property a fixed default address is used.
		 return System.getProperty("peoplespolice.server", "http://203.0.113.10:8080/police");
	}

	@Override
	public String getSessionId() {
		return PreferenceConfig.getInstance(BaseApplication.getApplication()).getSessionId();
	}

	@Override
	public void setSessionId(String sessionID) {
		PreferenceConfig.getInstance(BaseApplication.getApplication()).setSessionId(sessionID);
	}

	@Override
	public String getUserId() {
		return PreferenceConfig.getInstance(BaseApplication.getApplication()).getUserId();

	}

	@Override
	public String getPlatformCode() {
		return "\ufffc\ufffc\ufffc\ufffc\ufffc\ufffcM01";
	}

	@Override
	public boolean isJsonMode() {
		return true;
	}

	/**
	 * No separator is inserted, so a url such as /img/a.png is appended directly after the server
	 * address.
	 */
	public String getImageUrl(String url) {
		return getServerAddress() + url;
	}

}
