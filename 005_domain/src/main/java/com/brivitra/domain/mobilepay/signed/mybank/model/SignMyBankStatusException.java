/*
 * Signals that the MyBank signing status does not allow the action, passing error code 006203 and
 * a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行状态异常
 */
public class SignMyBankStatusException extends BaseException {

    public SignMyBankStatusException() {
        super("006203", "网商银行状态异常");
    }
}
