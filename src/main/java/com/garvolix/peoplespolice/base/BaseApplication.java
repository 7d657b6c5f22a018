/*
 * Process-wide application object: on start it records itself as a static singleton and
 * initialises image loading and JPush, then serves as shared in-memory state for screens. It holds
 * the current back-press observable that BackFragment swaps and BaseBackFragmentActivity fires,
 * the selected news data, and sharing and collect fields. It also maps a login result or a logout
 * onto PreferenceConfig. The in-memory fields are not persisted by this class, so they reset to
 * defaults when the process restarts.
 */
package com.garvolix.peoplespolice.base;

import android.app.Application;
import android.util.Log;

import com.garvolix.peoplespolice.config.JPushConfig;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginModel;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;

public class BaseApplication extends Application {

	/**
	 * Set only in onCreate; getApplication returns null before the application has been created.
	 */
	private static BaseApplication appContext;
	private static final String TAG = BaseApplication.class.getSimpleName();

	// 是否测试模式
	private boolean isTest = true;
	/**
	 * Null until the first BackFragment is created; each BackFragment installs its own on create
	 * and restores the previous one on destroy.
	 */
	private BackFragment.OnBackPressedObservable onBackPressedObservable;
	
	private HttpNewsListModel.HttpNewsListModelData modelData;
	private boolean isOpen;
	
	private String shareType;
	private String shareUUID;
	private String shareMode;
	private String shareTitle;
	private boolean isCollect;
	
	public void onCreate() {
		super.onCreate();
		appContext = this;
		ImageLoaderUtil.getInstance().initImageLoader(this);
		JPushConfig.getInstance().initJPush(this);
	}

	public BackFragment.OnBackPressedObservable getOnBackPressedObservable() {
		return onBackPressedObservable;
	}

	public void setOnBackPressedObservable(BackFragment.OnBackPressedObservable onBackPressedObservable) {
		this.onBackPressedObservable = onBackPressedObservable;
	}

	public static BaseApplication getApplication() {
		return appContext;
	}

	public boolean isTest() {
		return isTest;
	}

	public HttpNewsListModel.HttpNewsListModelData getModelData() {
		return modelData;
	}

	public void setModelData(HttpNewsListModel.HttpNewsListModelData modelData) {
		this.modelData = modelData;
	}

	/**
	 * Resets both login flags and clears the stored identity fields to empty strings rather than
	 * removing them.
	 */
	public void logOff(){
		PreferenceConfig config = PreferenceConfig.getInstance(this);
		config.setPlatform(false);
		config.setLogin(false);
		config.setPlatformName("");
		config.setUserId("");
		config.setHeader("");
		config.setPhone("");
		config.setEmail("");
	}
	
	/**
	 * Copies the account fields of a normal login result into preferences; isPlatform records
	 * which login path was used.
	 */
	public void login(boolean isPlatform, HttpLoginModel model){
		PreferenceConfig config = PreferenceConfig.getInstance(this);
		config.setLogin(true);
		config.setPlatform(isPlatform);
		config.setUserId(model.getUuid());
		config.setHeader(model.getHeader());
		config.setPhone(model.getPhone());
		config.setEmail(model.getEmail());
	}
	
	public void login(boolean isPlatform, HttpLoginPlatformModel model){
		PreferenceConfig config = PreferenceConfig.getInstance(this);
		config.setLogin(true);
		config.setPlatform(isPlatform);
		config.setUserId(model.getUuid());
		config.setHeader(model.getHeader());
		// Both phone and email are filled from the platform username.
		config.setPhone(model.getUsername());
		config.setEmail(model.getUsername());
		
		Log.i(TAG, model.toString());
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getShareUUID() {
		return shareUUID;
	}

	public void setShareUUID(String shareUUID) {
		this.shareUUID = shareUUID;
	}

	public String getShareMode() {
		return shareMode;
	}

	public void setShareMode(String shareMode) {
		this.shareMode = shareMode;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

}
