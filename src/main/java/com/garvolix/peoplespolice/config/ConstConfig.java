package com.garvolix.peoplespolice.config;

import android.os.Build;

/**
 * 配置信息 明细查看
 * 
 * 
 */
public interface ConstConfig {

	// 设备OS类型
	public final static String DEVICE_OS = Build.VERSION.RELEASE;
	// 设备型号
	public final static String DEVICE_MODEL = Build.MODEL;

	// 编码类型
	public final static String ENCODING_CHARSET = "utf-8";
}
