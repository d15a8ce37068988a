/*
 * Signals a failed salesperson creation under error code 004001, with either a caller-supplied
 * message or the default text.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerCreateException extends BaseException {

    public ManagerCreateException(String message) {
        super("004001", message);
    }
    public ManagerCreateException() {
        super("004001", "业务员创建异常");
    }
}
