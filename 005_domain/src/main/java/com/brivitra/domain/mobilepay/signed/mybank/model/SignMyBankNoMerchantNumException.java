/*
 * Signals that no MyBank merchant number exists, passing error code 006205 and a fixed message to
 * the base exception.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行商户号不存在异常
 */
public class SignMyBankNoMerchantNumException extends BaseException {

    public SignMyBankNoMerchantNumException() {
        super("006205", "MerchantNum不存在，请提交网商银行后再试");
    }
}
