/*
 * Domain exception for POS device errors that passes a caller-supplied error code and message to
 * BaseException.
 */
package com.brivitra.merchantmodule.domain.posDevice.exception;

import com.brivitra.commons.exception.BaseException;

public class PosDeviceException extends BaseException {
    public PosDeviceException(String code,String errMsg) {
        super(code,errMsg);
    }
}
