/*
 * Signals a login failure under code 000004, with the default wrong-username-or-password message
 * or a caller-supplied one.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserLoginException extends BaseException {
    public UserLoginException() {
        super("000004", "用户名或密码错误！");
    }

    public UserLoginException(String msg) {
        super("000004", msg);
    }
}
