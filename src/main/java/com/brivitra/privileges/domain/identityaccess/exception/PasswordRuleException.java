/*
 * Reports a password not made of 6 to 16 letters and digits, code 000002.
 */
package com.brivitra.privileges.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordRuleException extends BaseException {

    public PasswordRuleException(){
        super("000002","密码必须是6-16位字母+数字组合!");
    }

}
