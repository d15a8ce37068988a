/*
 * Raised on illegal access; it carries the fixed code 000005 and takes no caller message.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 非法访问
 */
public class IllegalAccessErrorException extends BaseException {


    public IllegalAccessErrorException() {
        super("000005","非法访问");
    }
}
