/*
 * Exception carrying code 006057 and a fixed message about a bank signing callback.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankBackException extends BaseException {
    public SignPufaBankBackException() {
        super("006057","浦发签约回调异常");
    }
}
