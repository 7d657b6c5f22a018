package cn.sharesdk.douban;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name and share parameters of the Douban platform.
 */
public class Douban {

	public static final String NAME = "Douban";

	public static class ShareParams extends Platform.ShareParams {
	}
}
