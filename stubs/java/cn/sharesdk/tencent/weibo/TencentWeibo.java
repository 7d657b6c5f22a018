package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name and share parameters of the TencentWeibo platform.
 */
public class TencentWeibo {

	public static final String NAME = "TencentWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
