/*
 * Holds the avatar value from an upload reply for display; it stays null until set.
 */
package com.garvolix.peoplespolice.network.request.HttpUploadHeaderCmd;

/**
 * 上传头像的显示数据
 */
public class HttpUploadHeaderModel {
	private String header;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

}
