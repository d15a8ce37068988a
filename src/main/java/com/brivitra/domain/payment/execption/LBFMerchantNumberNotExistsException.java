/*
 * Error with fixed code 015007, raised when no LBF merchant number is configured.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 未配置乐百分商户号
 */
public class LBFMerchantNumberNotExistsException extends BaseException {

    public LBFMerchantNumberNotExistsException() {
        super("015007", "未配置乐百分商户号");
    }
}
