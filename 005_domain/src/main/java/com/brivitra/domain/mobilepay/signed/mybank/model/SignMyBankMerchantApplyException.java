/*
 * Signals that the merchant has not been onboarded yet, passing error code 006208 and a fixed
 * message to the base exception.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行商户未进件异常
 */
public class SignMyBankMerchantApplyException extends BaseException {

    public SignMyBankMerchantApplyException() {
        super("006208", "商户尚未进件");
    }
}
