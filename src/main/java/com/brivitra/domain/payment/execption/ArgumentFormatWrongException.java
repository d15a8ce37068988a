/*
 * Error with fixed code 000004. The no-argument constructor supplies a default format-error
 * message, and the other accepts custom text.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 参数格式错误异常
 */

public class ArgumentFormatWrongException extends BaseException {

    public ArgumentFormatWrongException() {
        this("参数格式错误");
    }

    public ArgumentFormatWrongException(String message) {
        super("000004",message);
    }
}
