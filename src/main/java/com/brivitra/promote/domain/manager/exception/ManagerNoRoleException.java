/*
 * Signals that a role does not exist under error code 004007, with either a caller-supplied
 * message or the default text.
 */
package com.brivitra.promote.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoRoleException extends BaseException {

    public ManagerNoRoleException(String message) {
        super("004007", message);
    }

    public ManagerNoRoleException() {
        super("004007", "角色不存在");
    }
}
