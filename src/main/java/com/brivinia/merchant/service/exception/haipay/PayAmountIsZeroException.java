/*
 * Signals a zero payment amount, with fixed error code 306 and a fixed message.
 */
package com.brivinia.merchant.service.exception.haipay;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付金额为0
 */
public class PayAmountIsZeroException extends BaseException {
    public PayAmountIsZeroException() {
        super("306", "支付金额不能为0");
    }
}
