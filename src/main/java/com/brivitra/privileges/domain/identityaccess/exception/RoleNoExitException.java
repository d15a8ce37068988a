/*
 * Signals that a role does not exist, using error code 004002.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class RoleNoExitException extends BaseException {
    public RoleNoExitException() {
        super("004002", "角色不存在");
    }
}
