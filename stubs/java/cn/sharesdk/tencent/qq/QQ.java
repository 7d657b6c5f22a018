package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name and share parameters of the QQ platform.
 */
public class QQ {

	public static final String NAME = "QQ";

	public static class ShareParams extends Platform.ShareParams {
	}
}
