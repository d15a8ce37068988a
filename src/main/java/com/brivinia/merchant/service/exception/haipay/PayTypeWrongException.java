/*
 * Signals an unsupported payment method, with fixed code 305 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付方式不符合规范
 */
public class PayTypeWrongException extends BaseException {
    public PayTypeWrongException() {
        super("305", "支付方式不符合规范");
    }
}
