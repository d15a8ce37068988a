/*
 * Reports a password format violation under code 888888, and the default message asks for 6 to 16
 * digits and letters.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordFormatErrorException extends BaseException {


    public PasswordFormatErrorException(String message){
        super("888888", message);
    }

    public PasswordFormatErrorException(){
        this("密码6-16位数字和字母组合");
    }

}
