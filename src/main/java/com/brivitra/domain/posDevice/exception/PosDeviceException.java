/*
 * POS device exception for the posDevice package; both code and message come from the caller.
 */
package com.brivitra.domain.posDevice.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 描述：pos设备异常
 */
public class PosDeviceException extends BaseException {
    public PosDeviceException(String code, String errMsg) {
        super(code, errMsg);
    }
}
