/*
 * Domain exception for POS device errors, passing the caller's error code and message unchanged to
 * BaseException.
 */
package com.brivitra.domain.posDevice.exception;

import com.brivitra.commons.exception.BaseException;

public class PosDeviceException extends BaseException {


    public PosDeviceException(String code, String errMsg) {
        super(code, errMsg);
    }
}
