/*
 * Extends the basic result with the server's code and memo, and derives the success flag from the
 * code. setStatus must run after setCode, because isOk stays false until it does.
 */
package com.garvolix.peoplespolice.network.base;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 实现公共的部分功能，增加Code(错误码)、memo(信息)两个属性，友情提示。
 * 
 */
public class BaseHttpHeaderResult extends BaseHttpResult {

	/** 请求成功 */
	public static final String REQUEST_SUCCESS = "000000";
	/** 参数错误 */
	public static final String REQUEST_PARAMETER_ERROR = "020001";
	public static final String REQUEST_PASSWORD_ERROR = "020002";
	/** 系统未知错误 */
	public static final String REQUEST_SYSTEM_UNKNOWN_ERROR = "050002";

	/** 服务返回结果码 */
	private String code;
	/** 错误信息 */
	private String memo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the memo URL-decoded as UTF-8, so "a%20b" or "a+b" reads "a b". If decoding throws,
	 * including for a malformed escape or a null memo, the stored text is returned unchanged.
	 */
	public String getMemo() {
		try {
			return URLDecoder.decode(memo, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Only code 000000 marks the result ok. Code 020002 also replaces the memo with a fixed
	 * message, and every other code keeps the server's memo.
	 */
	public void setStatus() {

		setOk(REQUEST_SUCCESS.equals(this.getCode()));
		if (!REQUEST_SUCCESS.equals(this.getCode()) && !REQUEST_PARAMETER_ERROR.equals(this.getCode())) {
			if (REQUEST_PASSWORD_ERROR.equals(this.getCode())) {
				this.setMemo("账号密码错误");
			} else if (REQUEST_SYSTEM_UNKNOWN_ERROR.equals(this.getCode())) {
			}
		}

	}

	@Override
	public String toString() {
		return "BaseHttpHeaderResult [code=" + code + ", memo=" + memo + "]";
	}

}
