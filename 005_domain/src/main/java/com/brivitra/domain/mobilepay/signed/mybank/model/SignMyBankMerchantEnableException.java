/*
 * Signals a wrong enable or disable flag, passing error code 006211 and a fixed message to the
 * base exception.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 启用禁用标识异常
 */
public class SignMyBankMerchantEnableException extends BaseException {

    public SignMyBankMerchantEnableException() {
        super("006211", "启用禁用标识错误");
    }
}
