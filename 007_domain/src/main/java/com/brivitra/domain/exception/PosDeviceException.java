/*
 * Domain exception that passes a caller-supplied code and message straight through to
 * BaseException.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class PosDeviceException extends BaseException {
    public PosDeviceException(String code, String errMsg) {
        super(code, errMsg);
    }
}
