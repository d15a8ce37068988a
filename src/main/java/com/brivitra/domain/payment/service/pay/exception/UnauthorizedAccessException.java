/*
 * Raised on unauthorized access with an "illegal access" message and the fixed code 000005.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 非法访问
 */
public class UnauthorizedAccessException extends BaseException {


    public UnauthorizedAccessException() {
        super("000005","非法访问");
    }
}
