/*
 * Error with fixed code 015004, raised when the Best channel's ordinary merchant number is not
 * configured.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 翼支付普通商户号未配置
 */
public class BestMerchantConfigNotExistsException extends BaseException {

    public BestMerchantConfigNotExistsException() {
        super("015004", "翼支付普通商户号未配置");
    }
}
