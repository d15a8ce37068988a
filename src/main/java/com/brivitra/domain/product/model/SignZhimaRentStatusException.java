/*
 * Exception for an invalid credit-rental signing state; both constructors share one code, and only
 * the message changes.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 信用租异常
 */
public class SignZhimaRentStatusException extends BaseException {
    public SignZhimaRentStatusException() {
        super("0045005", "信用租签约状态异常");
    }

    public SignZhimaRentStatusException(String errorMesseger) {
        super("0045005", errorMesseger);
    }
}
