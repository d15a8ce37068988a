/*
 * Error with fixed code 000001 for a payment channel failure, shared with InitWXPayException.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class ChannelException extends BaseException {
    public ChannelException() {
        super("000001", "支付渠道异常");
    }
}
