/*
 * Domain exception whose code and message are chosen by the thrower and passed straight to
 * BaseException.
 */
package com.brivitra.merchantmodule.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class PosDeviceException extends BaseException {


    public PosDeviceException(String code, String errMsg) {
        super(code, errMsg);
    }
}
