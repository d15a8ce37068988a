/*
 * Signals, with code 006211 and a fixed message, that the enable or disable flag is invalid.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankMerchantEnableException extends BaseException {
    public SignMyBankMerchantEnableException() {
        super("006211", "启用禁用标识错误");
    }
}
