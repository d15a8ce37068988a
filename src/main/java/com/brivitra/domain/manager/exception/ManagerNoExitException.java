/*
 * Exception with code 004002, for a manager that cannot be found.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoExitException extends BaseException {
    public ManagerNoExitException() {
        super("004002", "业务员不存在");
    }
}
