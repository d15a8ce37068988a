/*
 * Raised when no device is found, so that device cannot be used to take payment; code 080000.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

public class TerminalNotExistsException extends BaseException {
    public TerminalNotExistsException(){
        super("080000", "未找到设备，无法使用该设备收款");
    }


}
