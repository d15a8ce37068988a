/*
 * Signals a failed salesperson update under error code 004004, with either a caller-supplied
 * message or the default text.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagertUpdateException extends BaseException {

    public ManagertUpdateException(String message) {
        super("004004", message);
    }

    public ManagertUpdateException() {
        super("004004", "业务员修改异常");
    }
}
