/*
 * Signals that an operation needs a transfer done first, reusing error code 004003 with
 * ManagerShiftException.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerPleaseShiftException extends BaseException {

    public ManagerPleaseShiftException() {
        super("004003", "请转移后操作");
    }
}
