package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name and share parameters of the SinaWeibo platform.
 */
public class SinaWeibo {

	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
