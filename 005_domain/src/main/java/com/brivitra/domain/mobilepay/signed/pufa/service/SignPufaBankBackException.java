/*
 * Exception with fixed error code 006057 and a fixed message, created by its only, no-argument
 * constructor.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * @desc SignPufaBankBackException
 */
public class SignPufaBankBackException extends BaseException {
    public SignPufaBankBackException(){
        super("006057", "浦发签约回调异常");
    }
}
