/*
 * Signals that the aggregation platform returned a wrong status, passing error code 006210 and a
 * fixed message.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 聚合平台返回状态错误异常
 */
public class SignMyBankMerchantApplyStatusException extends BaseException {

    public SignMyBankMerchantApplyStatusException() {
        super("006210", "聚合平台返回状态错误");
    }
}
