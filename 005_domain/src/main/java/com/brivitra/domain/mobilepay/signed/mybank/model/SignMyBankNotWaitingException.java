/*
 * Signals a submission to MyBank from a merchant not waiting for service-provider review, with
 * code 006205 and a fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行商户未待审核异常
 */
public class SignMyBankNotWaitingException extends BaseException {

    public SignMyBankNotWaitingException() {
        super("006205", "只有带服务商审核的商户可以提交网商");
    }
}
