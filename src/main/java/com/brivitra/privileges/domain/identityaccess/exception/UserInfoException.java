/*
 * Reports a user-information error under code 000005, with a default message or one the caller
 * supplies.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class UserInfoException extends BaseException {
    public UserInfoException() {
        super("000005", "用户信息异常");
    }

    public UserInfoException(String msg) { super("000005", msg);}
}
