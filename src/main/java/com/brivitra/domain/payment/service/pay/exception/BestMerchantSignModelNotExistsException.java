/*
 * Raised when a BestPay merchant has no payment channel configured; it carries the fixed code
 * 015003.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description:  商户未配置支付渠道
 */
public class BestMerchantSignModelNotExistsException extends BaseException {
    public BestMerchantSignModelNotExistsException(){
        super("015003","翼支付商户未配置支付渠道");
    }
}
