/*
 * Reports malformed arguments under code 000004, and callers may pass their own message or take
 * the default.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ArgumentFormatWrongException extends BaseException {

    public ArgumentFormatWrongException(){
        this("参数格式错误");
    }
    public ArgumentFormatWrongException(String message) {
        super("000004", message);
    }

}
