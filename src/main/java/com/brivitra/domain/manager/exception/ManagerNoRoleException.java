/*
 * Exception with code 004007, raised when a role cannot be found for a manager.
 */
package com.brivitra.domain.manager.exception;

import com.brivitra.commons.exception.BaseException;

public class ManagerNoRoleException extends BaseException {

    public ManagerNoRoleException() {
        super("004007", "角色不存在");
    }


    /**
     * Keeps code 004007 but replaces the default message with the caller's text.
     */
    public ManagerNoRoleException(String message) {
        super("004007", message);
    }

}
