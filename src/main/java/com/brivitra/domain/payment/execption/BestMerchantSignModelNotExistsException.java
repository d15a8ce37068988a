/*
 * Error with fixed code 015003, raised when the Best merchant has no payment channel configured.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 翼支付商户未配置支付渠道
 */
public class BestMerchantSignModelNotExistsException extends BaseException {

    public BestMerchantSignModelNotExistsException() {
        super("015003", "翼支付商户未配置支付渠道");
    }
}
