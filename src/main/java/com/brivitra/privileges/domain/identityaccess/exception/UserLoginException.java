/*
 * Reports a login failure under code 000004, with a default message saying the username or
 * password is wrong, or a custom one.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserLoginException extends BaseException {
    public UserLoginException() {
        super("000004", "用户名或密码错误！");
    }

    public UserLoginException(String msg) { super("000004", msg);}
}
