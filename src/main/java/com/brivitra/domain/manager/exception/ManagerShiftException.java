/*
 * Exception for a failed manager transfer, sharing code 004003 with ManagerPleaseShiftException.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerShiftException extends BaseException {
    public ManagerShiftException() {
        super("004003", "业务员转移异常");
    }
}
