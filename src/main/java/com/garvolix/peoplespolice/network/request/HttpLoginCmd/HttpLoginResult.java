package com.garvolix.peoplespolice.network.request.HttpLoginCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * 登录的结果数据
 */
public class HttpLoginResult extends BaseHttpHeaderResult {

	/**
	 * Filled from the JSON key result; null when the reply has no such key.
	 */
	private HttpLoginResultData result;

	/**
	 * May be null, and HttpLoginModel's constructor needs it non-null.
	 */
	public HttpLoginResultData getResult() {
		return result;
	}

	/**
	 * The account: uuid (later sent as user_id), phone, email and avatar url (header).
	 */
	public static class HttpLoginResultData {
		private String uuid;
		private String phone;
		private String email;
		private String header;

		public String getUuid() {
			return uuid;
		}

		public String getPhone() {
			return phone;
		}

		public String getEmail() {
			return email;
		}

		public String getHeader() {
			return header;
		}
	}

}
