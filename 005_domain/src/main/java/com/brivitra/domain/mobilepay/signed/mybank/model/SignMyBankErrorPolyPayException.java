/*
 * An exception for an error returned by the aggregation platform, with a fixed error code. The
 * message is either supplied by the caller or a default one.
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
