package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * outcome of a platform's sign-in or share.
 */
public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
