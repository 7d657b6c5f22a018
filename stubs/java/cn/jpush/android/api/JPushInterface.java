package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the push service SDK (JPush), which no package registry serves. It keeps only the
 * stopped/resumed state and answers every alias and tag request with success.
 */
public class JPushInterface {

	private static boolean pushStopped;

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty in this stub, unlike JPush, which starts its push service here.
	 */
	public static void init(Context context) {
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * Answers at once, on the calling thread, with code 0 (success).
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
