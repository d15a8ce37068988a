/*
 * Payment channel error reported under the fixed code 000001.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class ChannelException extends BaseException {
    public ChannelException() {
        super("000001","支付渠道异常");
    }
}
