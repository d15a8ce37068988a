/*
 * Signals, under error code 000011, that the username does not exist.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameExistException extends BaseException {
    public UserNameExistException() {
        super("000011", "用户名不存在");
    }
}
