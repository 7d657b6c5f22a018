/*
 * Sets up JPush and keeps its stopped or resumed state in step with a flag stored through
 * PreferenceConfig. initJPush starts the SDK, registers the device under the alias and tag "all",
 * and then reapplies the saved stop flag, so a user who turned pushes off stays off after a
 * restart.
 */
package com.garvolix.peoplespolice.config;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JPushConfig {

	private static  JPushConfig instance= null;
	
	/**
	 * Lazily creates one shared instance on the first call; the instance holds no state of its
	 * own.
	 */
	public static JPushConfig getInstance(){
		if(instance==null){
			instance = new JPushConfig();
		}
		return instance;
	}
	
	public void initJPush(Context context){
		JPushInterface.setDebugMode(true);
		JPushInterface.init(context);
		// Tags are set before the stop flag is applied because setJPushTags resumes a stopped
		// service; reversed, the resume would undo a saved stop.
		setJPushTags(context);
		setJpushStop(context);
	}
	
	/***
	 * 判断是否停止接收
	 * @param context
	 */
	private void setJpushStop(Context context){
		boolean isStop = PreferenceConfig.getInstance(context).isJpushStop();
		setJpushStop(context, isStop);
	}
	
	
	/**
	 * Writes the flag first, then calls stopPush or resumePush, so the stored value and the SDK
	 * state match after each call.
	 */
	public void setJpushStop(Context context, boolean isJpushStop){
		PreferenceConfig.getInstance(context).setJpushStop(isJpushStop);
		if(isJpushStop){
			JPushInterface.stopPush(context);
		}else{
			JPushInterface.resumePush(context);
		}
	}
	
	public boolean isJpushStop(Context context){
		return PreferenceConfig.getInstance(context).isJpushStop();
	}
	
	
	/**
	 * 必须调用方法
	 */
	public void jpushOnResume(Context context) {
		JPushInterface.onResume(context);
	}

	/**
	 * 必须调用方法
	 */
	public void jpushOnPause(Context context) {
		JPushInterface.onPause(context);
	}

	
	/**
	 * 设置极光标签
	 */
	private void setJPushTags(final Context context) {
		// Resuming here lets the alias and tag call run even when push was stopped; initJPush
		// restores the saved stop state right after.
		if(JPushInterface.isPushStopped(context)){
			JPushInterface.resumePush(context);
		}
		
		final String alias = "all";
		
		/**
		 * 设置为全部
		 */
		Set<String> tags = new HashSet<String>();
		tags.add(alias);
		// The callback is empty, so the response code is never checked.
		JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {

			@Override
			public void gotResult(int responseCode, String responseMsg, Set<String> s) {
			}
		});
		
	}
}
