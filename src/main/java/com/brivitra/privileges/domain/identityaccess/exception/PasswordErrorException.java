/*
 * Reports a password outside the rule of 6 to 16 letters and digits under code 000002, or a code
 * and message the caller supplies.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 密码错误异常
 */
public class PasswordErrorException extends BaseException {

    public PasswordErrorException(){
        super("000002","密码为6-16位,数字和字母组合");
    }


    public PasswordErrorException(String code, String msg) {
        super(code,msg);
    }
}
