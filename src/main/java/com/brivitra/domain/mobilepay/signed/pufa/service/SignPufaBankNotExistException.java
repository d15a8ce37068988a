/*
 * Error with code 006060, raised when Pufa signing information cannot be found.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

public class SignPufaBankNotExistException extends BaseException {

    public SignPufaBankNotExistException() {
        super("006060","签约信息不存在");
    }

}
