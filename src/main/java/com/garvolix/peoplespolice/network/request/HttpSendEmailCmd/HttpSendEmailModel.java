/*
 * Empty display model for a successful send-email; it holds no fields.
 */
package com.garvolix.peoplespolice.network.request.HttpSendEmailCmd;

//发送邮件Model
public class HttpSendEmailModel {
	public HttpSendEmailModel() {
	}
}
