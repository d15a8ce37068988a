/*
 * Raised when the merchant has not signed up for BestPay; it carries the fixed code 015001.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 商户未配置翼支付
 */
public class BestMerchantNotExistsException extends BaseException {
    public BestMerchantNotExistsException() {
        super("015001","翼支付商户未签约");
    }
}
