/*
 * Signals a password format error: by default code 000002 with a message requiring 6-16 letters
 * and digits, or any caller-chosen code and message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordErrorException extends BaseException {
    public PasswordErrorException() {
        super("000002", "密码为6-16位,数字和字母组合");
    }

    public PasswordErrorException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
