/*
 * Error for an invalid signing status, always raised with code 0045005.
 */
package com.brivitra.product.domain.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 信用租签约状态异常
 */
public class SignZhimaRentStatusException extends BaseException {

    public SignZhimaRentStatusException() {
        super("0045005", "信用租签约状态异常");
    }

    /**
     * Same code, caller-supplied message.
     */
    public SignZhimaRentStatusException(String msg) {
        super("0045005", msg);
    }
}
