/*
 * Rejection exception that uses one error code, with either a default message or one the caller
 * supplies.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankRejectException extends BaseException {
    public SignPufaBankRejectException() {
        super("006058", "浦发签约失败");
    }

    public SignPufaBankRejectException(String msg) {
        super("006058", msg);
    }
}
