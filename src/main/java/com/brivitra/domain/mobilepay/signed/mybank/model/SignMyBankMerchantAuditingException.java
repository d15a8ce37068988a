/*
 * Signals, with code 006209 and a fixed message, that the merchant is still under review.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankMerchantAuditingException extends BaseException {
    public SignMyBankMerchantAuditingException() {
        super("006209", "商户尚在审核中");
    }
}
