/*
 * Signals, with code 006205, that only merchants in the service-provider review state may be
 * submitted.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankNotWaitingException extends BaseException {
    public SignMyBankNotWaitingException() {
        super("006205", "只有带服务商审核的商户可以提交网商");
    }
}
