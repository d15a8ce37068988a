package com.brivitra.domain.exception;

import com.brivinia.partner.platform.service.exception.BaseException;

public class PosDeviceException extends BaseException {
    /**
     * The caller supplies both the code and the message; nothing is fixed here.
     */
    public PosDeviceException(String code, String errMsg) {
        super(code, errMsg);
    }
}
