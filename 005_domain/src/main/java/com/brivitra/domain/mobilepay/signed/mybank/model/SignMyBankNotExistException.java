/*
 * Signals that no MyBank signing record exists, passing error code 006201 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行签约信息不存在异常
 */
public class SignMyBankNotExistException extends BaseException {

    public SignMyBankNotExistException() {
        super("006201", "网商银行签约信息不存在");
    }
}
