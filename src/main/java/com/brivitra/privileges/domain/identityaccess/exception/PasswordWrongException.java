/*
 * Reports an incorrect password under error code 000003, with a fixed message.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 密码错误异常
 */
public class PasswordWrongException extends BaseException {

    public PasswordWrongException(){
        super("000003","密码不正确！");
    }

}
