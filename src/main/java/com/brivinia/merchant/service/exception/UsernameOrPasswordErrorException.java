/*
 * Reports a wrong username or password with code 000004 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class UsernameOrPasswordErrorException extends BaseException {

    public UsernameOrPasswordErrorException() {
        super("000004", "用户名或密码错误");
    }
}
