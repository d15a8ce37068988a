/*
 * Error with fixed code 015014, meaning the merchant has not signed the Alipay provider channel.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户未签约支付宝服务商渠道
 */
public class AliPayMerchantNotExistsException extends BaseException {

    public AliPayMerchantNotExistsException() {
        super("015014", "商户未签约支付宝服务商渠道");
    }
}
