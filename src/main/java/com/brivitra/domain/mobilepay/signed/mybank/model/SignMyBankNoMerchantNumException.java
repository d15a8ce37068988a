/*
 * Signals, with code 006205, that no merchant number exists yet, so the bank submission must
 * happen first.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankNoMerchantNumException extends BaseException {
    public SignMyBankNoMerchantNumException() {
        super("006205", "MerchantNum不存在，请提交网商银行后再试");
    }
}
