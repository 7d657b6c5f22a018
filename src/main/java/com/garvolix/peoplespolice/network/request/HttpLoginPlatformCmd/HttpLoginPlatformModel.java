/*
 * Holds a third-party login account for display, filled through setters rather than a constructor;
 * toString renders all four fields, platform included.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

/**
 * 第三方登录的显示数据
 */
public class HttpLoginPlatformModel {
	/**
	 * Each field stays null until its setter is called.
	 */
	private String uuid;
	private String username;
	private String header;
	private String platform;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	@Override
	public String toString() {
		return "HttpLoginPlatformModel [uuid=" + uuid + ", username=" + username + ", header="
				+ header + ", platform=" + platform + "]";
	}

}
