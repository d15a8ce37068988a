/*
 * Domain exception for product enabling errors that passes a caller-supplied error code and
 * message to BaseException.
 */
package com.brivitra.merchantmodule.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductEnableException extends BaseException {
    public ProductEnableException(String code,String errMsg) {
        super(code,errMsg);
    }
}
