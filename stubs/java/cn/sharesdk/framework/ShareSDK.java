package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves.
 * It keeps one {@link Platform} per name. Nobody is signed in on any platform until a test's or
 * run's own call to {@link #setAccount} names the account for it.
 */
public class ShareSDK {

	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
	private static final HashMap<String, String[]> accounts = new HashMap<String, String[]>();
	private static Platform.ShareParams lastShared;

	/**
	 * Empty in this stub, unlike ShareSDK, which initializes the SDK and its platforms here.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	/**
	 * Names the account that {@link Platform#authorize()} signs in as on that platform; a null id
	 * takes it away again.
	 */
	public static synchronized void setAccount(String platformName, String id, String name,
			String icon) {
		if (id == null) {
			accounts.remove(platformName);
		} else {
			accounts.put(platformName, new String[] { id, name, icon });
		}
	}

	static synchronized String[] getAccount(String platformName) {
		return accounts.get(platformName);
	}

	/**
	 * The parameters of the latest {@link Platform#share}; their class tells the platform.
	 */
	public static synchronized Platform.ShareParams getLastShared() {
		return lastShared;
	}

	static synchronized void setLastShared(Platform.ShareParams sp) {
		lastShared = sp;
	}
}
