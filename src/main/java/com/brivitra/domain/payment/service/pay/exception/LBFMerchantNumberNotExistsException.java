/*
 * Raised when no LBF merchant number is configured; it carries the fixed code 015007.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 乐百分商户号未配置
 */
public class LBFMerchantNumberNotExistsException  extends BaseException {
    public LBFMerchantNumberNotExistsException() {
        super("015007","未配置乐百分商户号");
    }
}
