/*
 * Signals a failed bank signing under error code 006058, with a default message or one given by
 * the caller.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 浦发签约异常
 *
 **/
public class SignPufaBankRejectException extends BaseException {

    public SignPufaBankRejectException() {
        super("006058", "浦发签约失败");
    }

    public SignPufaBankRejectException(String msg) {
        super("006058", msg);
    }
}
