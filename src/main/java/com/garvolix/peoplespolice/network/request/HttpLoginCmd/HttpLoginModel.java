/*
 * Holds the logged-in account for display, copied field by field from the server's login result;
 * with no setters, a changed account needs a new instance.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginResult.HttpLoginResultData;

/**
 * 登录的显示数据
 */
public class HttpLoginModel {
	private String uuid;
	private String header;
	private String phone;
	private String email;

	/**
	 * data must be non-null; each value is kept as sent, nulls included.
	 */
	public HttpLoginModel(HttpLoginResultData data) {
		uuid = data.getUuid();
		header = data.getHeader();
		phone = data.getPhone();
		email = data.getEmail();
	}

	public String getUuid() {
		return uuid;
	}

	public String getHeader() {
		return header;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

}
