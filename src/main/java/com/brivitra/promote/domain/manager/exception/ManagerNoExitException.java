/*
 * Signals that the requested salesperson does not exist, under error code 004002.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoExitException extends BaseException {

    public ManagerNoExitException() {
        super("004002", "业务员不存在");
    }
}
