/*
 * Signals a failed salesperson transfer under error code 004003, shared with
 * ManagerPleaseShiftException.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerShiftException extends BaseException {

    public ManagerShiftException() {
        super("004003", "业务员转移异常");
    }
}
