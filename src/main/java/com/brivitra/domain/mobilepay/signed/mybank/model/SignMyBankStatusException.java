/*
 * Signals, with code 006203 and a fixed message, that the signing record has an abnormal status.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankStatusException extends BaseException {
    public SignMyBankStatusException() {
        super("006203", "网商银行状态异常");
    }
}
