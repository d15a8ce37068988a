/*
 * An exception that carries a fixed error code and message for signing info that already exists.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankAlreadyExistException extends BaseException {
    public SignMyBankAlreadyExistException() {
        super("006202", "网商银行签约信息已存在");
    }
}
