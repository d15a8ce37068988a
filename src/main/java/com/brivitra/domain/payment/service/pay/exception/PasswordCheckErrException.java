/*
 * Raised when a password check fails, asking the user to retry; code 015013.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 密码错误异常
 */
public class PasswordCheckErrException extends BaseException {
    public PasswordCheckErrException() {
        super("015013","密码错误，请重试");
    }
}
