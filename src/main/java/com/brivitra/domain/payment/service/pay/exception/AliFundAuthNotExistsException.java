/*
 * Raised when the merchant has not signed up for Alipay pre-authorization; it carries the fixed
 * code 015010.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 支付宝预授权信息未录入
 */
public class AliFundAuthNotExistsException extends BaseException {

    public AliFundAuthNotExistsException() {
        super("015010","商户未签约支付宝预授权");
    }
}
