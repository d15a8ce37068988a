/*
 * Signals an invalid password format with code 888888; the default message states the rule, but
 * this class does not check it.
 */
package com.brivitra.privileges.user.server.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordFormatErrorException extends BaseException {
    public PasswordFormatErrorException(String message) {
        super("888888", message);
    }

    /**
     * The default text says a password must be 6 to 16 characters combining digits and letters.
     */
    public PasswordFormatErrorException() {
		this("密码6-16位数字和字母组合");
	}
}
