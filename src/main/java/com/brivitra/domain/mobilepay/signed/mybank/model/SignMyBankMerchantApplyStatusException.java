/*
 * Signals, with code 006210, that the aggregation platform returned an unexpected status.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankMerchantApplyStatusException extends BaseException {
    public SignMyBankMerchantApplyStatusException() {
        super("006210", "聚合平台返回状态错误");
    }
}
