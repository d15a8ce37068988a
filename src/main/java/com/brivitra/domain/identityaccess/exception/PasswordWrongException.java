/*
 * Signals that the supplied password is incorrect, with error code 000003.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordWrongException extends BaseException {
    public PasswordWrongException() {
        super("000003", "密码不正确！");
    }
}
