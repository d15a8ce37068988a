/*
 * Signals, with code 006202 and a fixed message, that the signing record already exists.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankAlreadyExistException extends BaseException {
    public SignMyBankAlreadyExistException() {
        super("006202", "网商银行签约信息已存在");
    }
}
