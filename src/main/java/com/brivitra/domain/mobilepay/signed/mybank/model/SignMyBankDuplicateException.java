/*
 * Signals, with code 006204 and a fixed message, that the signing record is duplicated.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankDuplicateException extends BaseException {
    public SignMyBankDuplicateException() {
        super("006204", "网商银行签约信息重复");
    }
}
