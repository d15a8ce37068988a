/*
 * Signals that no signing record exists, passing error code 006060 to BaseException.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 浦发签约信息不存在异常
 */
public class SignPufaBankNotExistException extends BaseException {

    public SignPufaBankNotExistException() {
        super("006060","签约信息不存在");
    }


}
