/*
 * Exception for a missing merchant credit-rental signing record, with one fixed code and a default
 * or caller message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信用租签约信息不存在
 */
public class SignZhimaRentNotExistException extends BaseException {
    public SignZhimaRentNotExistException() {
        super("0045006", "商户信用租签约信息不存在");
    }

    public SignZhimaRentNotExistException(String errorMesseger) {
        super("0045006", errorMesseger);
    }
}
