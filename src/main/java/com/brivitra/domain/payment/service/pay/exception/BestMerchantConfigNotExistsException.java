/*
 * Raised when no ordinary BestPay merchant number is configured; it carries the fixed code 015004.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 翼支付商户号未配置
 */
public class BestMerchantConfigNotExistsException extends BaseException {
    public BestMerchantConfigNotExistsException() {
        super("015004","翼支付普通商户号未配置");
    }
}
