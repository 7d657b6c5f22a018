/*
 * Stores the app's user settings and session data in the private SharedPreferences file "Info"
 * through one shared instance. Each setter writes its key and commits synchronously with the
 * single editor made in the constructor, and each getter reads with a fixed default, so a value is
 * visible as soon as its setter returns. Collected item ids are kept as one comma-terminated
 * string that setCollect edits and isCollect searches.
 */
package com.garvolix.peoplespolice.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvolix.peoplespolice.wedgit.FontDialog;

public class PreferenceConfig {
	private SharedPreferences	mSharePre;	// 参数保存对象
	/**
	 * Created once and reused by every setter; each put is followed by commit(), which writes to
	 * disk before returning.
	 */
	private SharedPreferences.Editor	mEditor;	// 编辑参数对象

	/**
	 * Created on the first getInstance call; the Context passed then opens the file, and contexts
	 * passed later are ignored.
	 */
	private static PreferenceConfig mInstance = null;

	private static final String SP_NAME = "Info";
	
	private static final String KEY_ACCOUNT = "phone";
	private static final String KEY_ACCOUNT_EMAIL = "email";
	private static final String KEY_HEADER = "header";
	private static final String KEY_IS_NIGHT = "isNight";
	public static final String KEY_IS_JPUSH_STOP = "is_jpush_stop";
	private static final String KEY_NEWS_PREVIEW_MODE = "mode";
	private static final String KEY_LOGIN = "islogin";
	private static final String KEY_PUSH = "isPush";
	private static final String KEY_IS_PLATFORM = "isPlatform";
	private static final String KEY_IS_PLATFORM_NAME = "isPlatformName";
	private static final String KEY_FONT_TYPE = "fontType";
	private static final String KEY_FONT_SIZE = "fontSize";
	private static final String KEY_IS_RECEIVER_MESSAGE = "isReceiverMessage";
	
	// 是否为第一次启动
	private static final String KEY_FIRST = "isfirst";
	
	//搜藏的标记
	private static final String KEY_COLLECT = "collect";

	// 是否下载图片
	public static final String IS_DOWNLOAD_IMAGE = "isChecked";

	// 字符串默认值
	private static final String DEFAULT_STRING = "";

	public final static String KEY_USER_ID = "user_id";
	public final static String KEY_PLATFORM_CODE = "platform_code";
	//默认平台名称
	public static final String VALUE_PLATFORM_CODE = "M01";
	
	private static final String KEY_SESSION_ID = "session_id";

	private PreferenceConfig(Context contenxt) {
		mSharePre = contenxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePre.edit();
	}
	
	public static PreferenceConfig getInstance(Context contenxt) {
		if(mInstance == null) {
			mInstance = new PreferenceConfig(contenxt);
		}
		
		return mInstance;
	}
	
	/***
	 * 是否是第一次启动
	 */
	public void setFirst(boolean isFirst){
		mEditor.putBoolean(KEY_FIRST, isFirst).commit();
	}
	
	public boolean isFirst(){
		// Defaults to true, so a fresh install reads as a first start until setFirst(false) is
		// stored.
		return mSharePre.getBoolean(KEY_FIRST, true);
	}
	
	/**
	 * 用户是否登陆
	 * @param isLogin
	 */
	public void setLogin(boolean isLogin) {
		mEditor.putBoolean(KEY_LOGIN, isLogin).commit();
	}
	public boolean isLogin() {
		return mSharePre.getBoolean(KEY_LOGIN, false);
	}

	/**
	 * 是否下载图片
	 */
	public boolean isDownloadImage() {
		// Defaults to true: images are downloaded unless the user has switched this off.
		return mSharePre.getBoolean(IS_DOWNLOAD_IMAGE, true);
	}

	/**
	 * 保存是否下载图片
	 * @param isDownloadImage
	 */
	public void setIsDownloadImage(boolean isDownloadImage) {
		mEditor.putBoolean(IS_DOWNLOAD_IMAGE, isDownloadImage).commit();
	}

	/**  
	 * 保存sessionId 
	 */
	public void setSessionId(String sessionId) {
		mEditor.putString(KEY_SESSION_ID, sessionId).commit();
	}
	
	public String getSessionId() {
		// Returns the empty string, not null, when no session id has been saved.
		return mSharePre.getString(KEY_SESSION_ID, DEFAULT_STRING);
	}
	
	/***
	 * 判断是否接受公安通知
	 * @param isReceiverMessage
	 */
	public void setReceiverMessage(boolean isReceiverMessage){
		mEditor.putBoolean(KEY_IS_RECEIVER_MESSAGE, isReceiverMessage).commit();
	}
	
	public boolean isReceiverMessage(){
		return mSharePre.getBoolean(KEY_IS_RECEIVER_MESSAGE, false);
	}
	
	/***
	 * 用户判断是否暂时接受公安通知
	 * @param isStop
	 */
	public void setJpushStop(boolean isStop){
		mEditor.putBoolean(KEY_IS_JPUSH_STOP, isStop).commit();
	}
	
	public boolean isJpushStop(){
		// Default false means push counts as running until the user stops it; JPushConfig reads
		// this at init to restore the state.
		return mSharePre.getBoolean(KEY_IS_JPUSH_STOP, false);
	}
	
	/**
	 * 设置手机号码
	 */
	public void setPhone(String phone) {
		mEditor.putString(KEY_ACCOUNT, phone).commit();
	}

	public String getPhone() {
		return mSharePre.getString(KEY_ACCOUNT, DEFAULT_STRING);
	}

	/**
	 * 设置头像地址
	 */
	public void setHeader(String header) {
		mEditor.putString(KEY_HEADER, header).commit();
	}

	public String getHeader() {
		return mSharePre.getString(KEY_HEADER, DEFAULT_STRING);
	}

	/**
	 * 设置夜间模式
	 */
	public void setNight(boolean isNight) {
		mEditor.putBoolean(KEY_IS_NIGHT, isNight).commit();
	}

	public boolean getNight() {
		return mSharePre.getBoolean(KEY_IS_NIGHT, false);
	}

	/**
	 * 设置预览模式
	 */
	public void setPreviewMode(boolean mode) {
		mEditor.putBoolean(KEY_NEWS_PREVIEW_MODE, mode).commit();
	}

	public boolean isPreviewMode() {
		return mSharePre.getBoolean(KEY_NEWS_PREVIEW_MODE, false);
	}

	/**
	 * 设置是否接受推送
	 */
	public void setPush(boolean isPush) {
		mEditor.putBoolean(KEY_PUSH, isPush).commit();
	}

	public boolean isPush() {
		// Defaults to true, unlike the other boolean flags except isFirst and isDownloadImage.
		return mSharePre.getBoolean(KEY_PUSH, true);
	}

	/**
	 * 保存是否为平台
	 */
	public void setPlatform(boolean isPlatform) {
		mEditor.putBoolean(KEY_IS_PLATFORM, isPlatform).commit();
	}

	public boolean isPlatForm() {
		return mSharePre.getBoolean(KEY_IS_PLATFORM, false);
	}

	/**
	 * 保存平台名称
	 */
	public void setPlatformName(String platformName) {
		mEditor.putString(KEY_IS_PLATFORM_NAME, platformName).commit();
	}

	public String getPlatFormName() {
		return mSharePre.getString(KEY_IS_PLATFORM_NAME, DEFAULT_STRING);
	}

	/**
	 * 保存字体类型
	 */
	public void setFontType(FontDialog.FontType fontType) {
		// Stores only the type code of the FontType; the matching size is saved separately by
		// setFontSize, so callers set both to keep them in step.
		mEditor.putInt(KEY_FONT_TYPE, fontType.getType()).commit();
	}

	public int getFontType() {
		// Falls back to FontCenter's type code when nothing is stored; getFontSize falls back to
		// FontCenter's size the same way.
		return mSharePre.getInt(KEY_FONT_TYPE, FontDialog.FontType.FontCenter.getType());
	}

	/**
	 * 保存字体size
	 */
	public void setFontSize(FontDialog.FontType fontType) {
		mEditor.putInt(KEY_FONT_SIZE, fontType.getFontSize()).commit();
	}

	public int getFontSize() {
		return mSharePre.getInt(KEY_FONT_SIZE, FontDialog.FontType.FontCenter.getFontSize());
	}

	/**
	 * 设置用户id 
	 */
	public void setUserId(String userId) {
		 mEditor.putString(KEY_USER_ID, userId).commit();
	}

	public String getUserId() {
		return mSharePre.getString(KEY_USER_ID, DEFAULT_STRING);
	}
	
	/**
	 * 设置平台code
	 * @param platformCode
	 */
	public void setPlatformCode(String platformCode){
		mEditor.putString(KEY_PLATFORM_CODE, platformCode).commit();
	}
	
	public String getPlatformCode(){
		return mSharePre.getString(KEY_PLATFORM_CODE, DEFAULT_STRING);
	}
	
	/**
	 * 设置邮箱
	 */
	public void setEmail(String email){
		mEditor.putString(KEY_ACCOUNT_EMAIL, email).commit();
	}
	
	public String getEmail(){
		return mSharePre.getString(KEY_ACCOUNT_EMAIL, DEFAULT_STRING);
	}

	/**
	 * 设置关注信息
	 * @param isChecked
	 * @param collectId
	 */
	public void setCollect(boolean isChecked, String collectId) {

		// Works on the stored comma-terminated list, for example "a,b,".
		String collect = getCollect();
		StringBuffer stringBuffer = new StringBuffer(collect);
		if (isChecked) {
			// Adding appends the id and a comma without checking for an existing entry, so adding
			// "a" twice gives "a,a,".
			stringBuffer.append(collectId);
			stringBuffer.append(",");
		} else {
			// Removal deletes the first occurrence of the id text plus the one character after it:
			// removing "a" from "a,b," finds index 0 and deletes 0 to 2, leaving "b,". An id not
			// present leaves the string unchanged.
			if (stringBuffer.lastIndexOf(collectId) != -1) {
				int indexOf = stringBuffer.indexOf(collectId);
				stringBuffer.delete(indexOf, indexOf + collectId.length() + 1);
			}
		}

		// The whole rebuilt list is written back in one commit.
		mEditor.putString(KEY_COLLECT, stringBuffer.toString()).commit();
	}
	
	/**
	 * 批量设置关注
	 * @param collectIds
	 */
	public void setCollectList(String collectIds){
		
		// With no comma the whole string is one id; otherwise each comma-separated piece is
		// handled in turn.
		if(collectIds.indexOf(",")==-1){
			
			// Both branches pass false, so this only removes ids; each removal reads and commits
			// the list again.
			setCollect(false, collectIds);
			
		}else{
			
			String[] strings = collectIds.split(",");
			
			for (int i = 0; i < strings.length; i++) {
				String collectId = strings[i];
				setCollect(false, collectId);
			}
			
		}
	}

	/**
	 * 清空关注列表
	 */
	public void clearCollect(){
		// Clears by storing an empty string rather than removing the key; getCollect then returns
		// "".
		mEditor.putString(KEY_COLLECT, "").commit();
	}
	
	/**
	 * 判断是否关注
	 * @param collectId
	 * @return
	 */
	public boolean isCollect(String collectId) {

		String collect = mSharePre.getString(KEY_COLLECT, DEFAULT_STRING);

		// Null or empty ids return false before any search.
		if (collectId == null || collectId.equals("")) {
			return false;
		} else if (collect.indexOf(collectId) != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 公安圈关注列表
	 */
	public String getCollect() {
		// Returns the raw comma-terminated string, or "" when nothing has been collected.
		return mSharePre.getString(KEY_COLLECT, DEFAULT_STRING);
	}
}
