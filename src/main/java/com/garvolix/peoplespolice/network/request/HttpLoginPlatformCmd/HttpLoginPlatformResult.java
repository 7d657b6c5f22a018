/*
 * Maps the third-party login reply: the base class carries the shared reply header and result
 * carries the account; no field has a setter, so only deserialization fills them.
 */
package com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * 第三方登录的结果数据
 */
public class HttpLoginPlatformResult extends BaseHttpHeaderResult {

	/**
	 * Null when the reply has no result field.
	 */
	private HttpLoginPlatformResultData result;

	public HttpLoginPlatformResultData getResult() {
		return result;
	}

	/**
	 * The account: uuid (later sent as user_id), username, avatar url (header) and platform.
	 */
	public static class HttpLoginPlatformResultData {
		private String uuid;
		private String username;
		private String header;
		private String platform;

		public String getUuid() {
			return uuid;
		}

		public String getUsername() {
			return username;
		}

		public String getHeader() {
			return header;
		}

		public String getPlatform() {
			return platform;
		}
	}

}
