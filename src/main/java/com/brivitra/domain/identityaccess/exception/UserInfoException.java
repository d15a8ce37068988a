/*
 * Signals abnormal user information under code 000005, with either the default message or a
 * caller-supplied one.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserInfoException extends BaseException {
    public UserInfoException() {
        super("000005", "用户信息异常");
    }

    public UserInfoException(String msg) {
        super("000005", msg);
    }
}
