/*
 * Signals a failed Alipay request with error code 1001001; the no-argument form uses a busy,
 * please-retry message.
 */
package com.brivitra.domain.applets.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 生活应用支付宝系统请求异常
 * </p>
 */
public class AlipayRequestException extends BaseException {

    public AlipayRequestException() {
        super("1001001", "支付宝系统繁忙，请稍后重试");
    }

    public AlipayRequestException(String message) {
        super("1001001", message);
    }

}
