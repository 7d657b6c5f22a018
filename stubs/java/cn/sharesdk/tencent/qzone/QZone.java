package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name and share parameters of the QZone platform.
 */
public class QZone {

	public static final String NAME = "QZone";

	public static class ShareParams extends Platform.ShareParams {
	}
}
