/*
 * Error with code 010012 and the caller's message; when built without a message, it uses code
 * 010011 and a fixed message.
 */
package com.brivitra.domain.customerservice.model;

import com.brivitra.commons.exception.BaseException;

public class CustomerServiceException extends BaseException {

    public CustomerServiceException(String message) {
        super("010012", message);
    }

    public CustomerServiceException() {
        super("010011", "客服管理异常");
    }
}
