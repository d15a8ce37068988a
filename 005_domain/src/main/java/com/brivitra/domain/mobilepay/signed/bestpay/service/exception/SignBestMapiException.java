/*
 * Carries a caller-supplied error message under the fixed error code 006080 through the shared
 * base exception.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.exception;

import com.brivitra.commons.exception.BaseException;

public class SignBestMapiException extends BaseException {
    public SignBestMapiException(String errorMsg){
        super("006080",errorMsg);
    }
}
