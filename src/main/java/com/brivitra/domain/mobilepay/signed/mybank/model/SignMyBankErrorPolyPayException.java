/*
 * Uses code 006206 for an aggregation platform error, with either a caller-supplied message or a
 * fixed default one.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;

public class SignMyBankErrorPolyPayException extends BaseException {
    public SignMyBankErrorPolyPayException(String errorMsg) {
        super("006206", errorMsg);
    }

    public SignMyBankErrorPolyPayException() {
        super("006206", "聚合平台返回错误");
    }
}
