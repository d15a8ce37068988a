/*
 * Signals that two password entries do not match, carrying error code 000001 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordVerifyException extends BaseException {
    public PasswordVerifyException() {
        super("000001", "两次密码输入不一致!");
    }
}
