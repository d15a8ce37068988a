/*
 * Signals, with code 006201 and a fixed message, that the signing record does not exist.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankNotExistException extends BaseException {
    public SignMyBankNotExistException() {
        super("006201", "网商银行签约信息不存在");
    }
}
