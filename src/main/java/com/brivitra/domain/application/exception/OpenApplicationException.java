/*
 * Signals errors in handling open application data, as a BaseException with a code and a message.
 */
package com.brivitra.domain.application.exception;

import com.brivitra.commons.exception.BaseException;

/** 
* @description 商户开放应用信息
* @menu 操作开放应用信息异常
*/
public class OpenApplicationException extends BaseException {

	/**
	 * Falls back to code 011001 with a generic message.
	 */
	public OpenApplicationException() {
		super("011001", "开放应用发生错误");
	}
	
	/**
	 * Lets callers set their own code.
	 */
	public OpenApplicationException(String errCode, String errMessage) {
		super(errCode, errMessage);
	}
}
