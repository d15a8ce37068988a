/*
 * Carries code 000011 with a message stating that the user name does not exist.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserNameExistException extends BaseException {
    public UserNameExistException() {
        super("000011", "用户名不存在");
    }
}
