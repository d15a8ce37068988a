/*
 * WeChat Pay setup error, always code 000001, optionally wrapping the underlying cause.
 */
package com.brivinia.merchant.sal.exception;

import com.brivitra.commons.exception.BaseException;

public class InitWXPayException extends BaseException {
	public InitWXPayException() {
		super("000001", "微信支付初始化异常");
	}

	public InitWXPayException(Throwable throwable) {
		super("000001", "微信支付初始化异常", throwable);
	}
}
