/*
 * Raised when the merchant has not signed up for the Alipay service-provider channel; it carries
 * the fixed code 015014.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description:  商户未签约支付宝服务商渠道
 */
public class AliPayMerchantNotExistsException extends BaseException {
    public AliPayMerchantNotExistsException() {
        super("015014","商户未签约支付宝服务商渠道");
    }
}
