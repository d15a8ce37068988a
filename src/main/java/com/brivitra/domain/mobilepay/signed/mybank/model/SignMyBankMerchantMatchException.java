/*
 * Signals, with code 0062067, that the signing record and the merchant do not match.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankMerchantMatchException extends BaseException {
    public SignMyBankMerchantMatchException() {
        super("0062067", "签约信息或商户不匹配");
    }
}
