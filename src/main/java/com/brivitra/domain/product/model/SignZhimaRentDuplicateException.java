/*
 * Exception for a duplicate merchant credit-rental signing record; both constructors share one
 * code, and only the message differs.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户信用租签约信息重复
 */
public class SignZhimaRentDuplicateException extends BaseException {
    public SignZhimaRentDuplicateException() {
        super("0045007", "商户信用租签约信息重复");
    }

    public SignZhimaRentDuplicateException(String errorMesseger) {
        super("0045007", errorMesseger);
    }
}
