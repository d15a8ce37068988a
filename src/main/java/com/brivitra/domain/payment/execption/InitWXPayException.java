/*
 * WeChat Pay initialization error with code 000001, optionally wrapping the underlying cause
 * passed to BaseException.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 微信初始化微信支付异常
 */
public class InitWXPayException extends BaseException{


    public InitWXPayException() {
        super("000001", "微信支付初始化异常");
    }

    public InitWXPayException(Throwable cause) {
        super("000001", "微信支付初始化异常", cause);
    }
}
