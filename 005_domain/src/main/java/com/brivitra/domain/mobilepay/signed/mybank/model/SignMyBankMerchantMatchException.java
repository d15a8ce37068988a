/*
 * Signals that the signing record and the merchant do not match, passing error code 0062067 and a
 * fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 网商银行签约信息或商户不匹配异常
 */
public class SignMyBankMerchantMatchException extends BaseException {

    public SignMyBankMerchantMatchException() {
        super("0062067", "签约信息或商户不匹配");
    }
}
