/*
 * WeChat Pay initialization error under the fixed code 000001. One constructor also takes the
 * underlying cause and passes it on to BaseException.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class InitWXPayException extends BaseException {
    public InitWXPayException() {
        super("000001","微信支付初始化异常");
    }

    public InitWXPayException(Throwable ex) {
        super("000001","微信支付初始化异常",ex);
    }
}
