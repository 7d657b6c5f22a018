package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

import com.garvolix.peoplespolice.network.base.BaseHttpHeaderResult;

/**
 * 上传头像的结果数据
 */
public class HttpUploadHeaderResult extends BaseHttpHeaderResult {

	/**
	 * Null when the reply has no result key.
	 */
	private HttpUploadHeaderResultData result;

	public HttpUploadHeaderResultData getResult() {
		return result;
	}

	/**
	 * The JSON key header: the url of the stored avatar.
	 */
	public static class HttpUploadHeaderResultData {
		/**
		 * Null when the key is missing.
		 */
		private String header;

		public String getHeader() {
			return header;
		}
	}

}
