/*
 * Signals that a role does not exist, with error code 004002 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class RoleNoExitException extends BaseException {
    public RoleNoExitException() {
        super("004002", "角色不存在");
    }
}
