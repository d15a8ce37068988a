/*
 * Signals a submission while the merchant is still under review, passing error code 006209 and a
 * fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行商户在审核中提交异常
 */
public class SignMyBankMerchantAuditingException extends BaseException {

    public SignMyBankMerchantAuditingException() {
        super("006209", "商户尚在审核中");
    }
}
