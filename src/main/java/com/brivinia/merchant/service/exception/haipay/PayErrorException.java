/*
 * Signals a payment failure under code 302, with the message supplied by the caller.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付错误
 */
public class PayErrorException extends BaseException {
    public PayErrorException(String errMessage) {
        super("302", errMessage);
    }
}
