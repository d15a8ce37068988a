/*
 * Parameter-format error under the fixed code 000004. The no-argument constructor delegates with a
 * default "wrong parameter format" message; other callers pass their own text.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description 参数格式错误
 */
public class ArgumentFormatWrongException extends BaseException {


    public ArgumentFormatWrongException () {
        this("参数格式错误");
    }

    public ArgumentFormatWrongException (String message) {
        super("000004", message);
    }
}
