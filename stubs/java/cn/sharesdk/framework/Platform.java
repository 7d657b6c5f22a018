package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: one
 * platform, such as QQ or SinaWeibo. Its listener is called at once, on the calling thread.
 */
public class Platform {

	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
		this.db = new PlatformDb(name);
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Signs out; the account given through ShareSDK.setAccount stays for the next authorize.
	 */
	public void removeAccount() {
		db.set(null, null, null);
	}

	/**
	 * Signs in as the account given through ShareSDK.setAccount, or reports an error when none was.
	 */
	public void authorize() {
		String[] account = ShareSDK.getAccount(name);
		if (account == null) {
			if (listener != null) {
				listener.onError(this, ACTION_AUTHORIZING,
						new IllegalStateException("no account for " + name));
			}
			return;
		}
		db.set(account[0], account[1], account[2]);
		if (listener != null) {
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
		}
	}

	/**
	 * Posts nothing and always reports success, unlike ShareSDK, which sends the share to the
	 * platform.
	 */
	public void share(ShareParams sp) {
		ShareSDK.setLastShared(sp);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		public String title;
		public String text;
		public String imagePath;
		public String imageUrl;
	}
}
