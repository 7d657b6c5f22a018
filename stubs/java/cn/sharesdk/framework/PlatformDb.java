package cn.sharesdk.framework;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * signed-in user of one platform.
 */
public class PlatformDb {

	private final String platformName;
	private String userId;
	private String userName;
	private String userIcon;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	void set(String userId, String userName, String userIcon) {
		this.userId = userId;
		this.userName = userName;
		this.userIcon = userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getPlatformNname() {
		return platformName;
	}
}
