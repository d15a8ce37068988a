/*
 * Carries the fixed error code 006080 together with whatever message the caller supplies.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 请求天翼支付的异常
 */
public class SignBestMapiException extends BaseException {

    public SignBestMapiException(String errorMsg) {
        super("006080", errorMsg);
    }



}
