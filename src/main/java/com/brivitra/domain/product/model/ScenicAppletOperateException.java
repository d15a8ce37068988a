/*
 * Signals failure or timeout of a third-party applet build, always under code "0045009", with the
 * default or a caller-supplied message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class ScenicAppletOperateException extends BaseException {


	public ScenicAppletOperateException() {
		super("0045009", "第三方小程序构建失败或超时");
	}

	public ScenicAppletOperateException(String msg) {
		super("0045009", msg);
	}

}
