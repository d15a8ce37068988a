/*
 * Error with fixed code 015013, raised when password verification fails and asking the user to
 * retry.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 密码验证异常
 */
public class PasswordCheckErrException extends BaseException {

    public PasswordCheckErrException() {
        super("015013", "密码错误，请重试");
    }
}
