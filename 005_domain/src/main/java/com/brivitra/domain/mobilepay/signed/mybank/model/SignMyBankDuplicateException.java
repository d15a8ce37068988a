/*
 * An exception that carries a fixed error code and message for duplicate signing info.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankDuplicateException extends BaseException {
    public SignMyBankDuplicateException() {
        super("006204", "网商银行签约信息重复");
    }
}
