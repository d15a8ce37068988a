/*
 * Signals that a password breaks the 6-16 letters-plus-digits rule, with error code 000002.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

public class PasswordRuleException extends BaseException {
    public PasswordRuleException() {
        super("000002", "密码必须是6-16位字母+数字组合!");
    }
}
