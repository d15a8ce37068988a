/*
 * Signals, with code 006208, that the merchant has not yet submitted its onboarding application.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankMerchantApplyException extends BaseException {
    public SignMyBankMerchantApplyException() {
        super("006208", "商户尚未进件");
    }
}
