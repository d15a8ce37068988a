/*
 * Error with fixed code 015010, meaning the merchant has not signed up for Alipay
 * pre-authorization.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户未签约支付宝预授权
 */
public class AliFundAuthNotExistsException extends BaseException {

    public AliFundAuthNotExistsException() {
        super("015010", "商户未签约支付宝预授权");
    }
}
