package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Stand-in for the share and sign-in service SDK's one-key share page (ShareSDK), which no package
 * registry serves. It shows no page: show keeps what it was handed, readable through
 * {@link #getLastShown()}, and the share counts as done.
 */
public class OnekeyShare {

	private static OnekeyShare lastShown;

	private final HashMap<String, Object> params = new HashMap<String, Object>();

	public static synchronized OnekeyShare getLastShown() {
		return lastShown;
	}

	/**
	 * What the setters were handed, under their names without "set" (title, text, imageUrl, ...).
	 */
	public HashMap<String, Object> getParams() {
		return params;
	}

	public void setNotification(int icon, String title) {
		params.put("notificationIcon", icon);
		params.put("notificationTitle", title);
	}

	public void setInstallUrl(String installUrl) {
		params.put("installUrl", installUrl);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setExecuteUrl(String executeUrl) {
		params.put("executeUrl", executeUrl);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setPlatform(String platform) {
		params.put("platform", platform);
	}

	public void setDialogMode() {
		params.put("dialogMode", true);
	}

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setEditPageBackground(View background) {
		params.put("editPageBackground", background);
	}

	public void show(Context context) {
		synchronized (OnekeyShare.class) {
			lastShown = this;
		}
	}
}
