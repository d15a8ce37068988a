/*
 * Thrown when no terminal device is found, so it cannot collect payment; code 080000.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class TerminalNotExistsException extends BaseException {

    public TerminalNotExistsException(){
        super("080000", "未找到设备，无法使用该设备收款");
    }
}
