/*
 * Signals that a password cannot be reset in the current state, under error code 000111.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNoExitException extends BaseException {

    public UserNoExitException() {
        super("000111", "当前状态不可重置密码");
    }
}
