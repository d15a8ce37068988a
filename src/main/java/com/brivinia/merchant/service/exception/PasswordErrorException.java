/*
 * Reports a wrong password with code 000001 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordErrorException extends BaseException {

    public PasswordErrorException() {
        super("000001", "密码错误");
    }
}
