/*
 * Raised when a product is already enabled; the code and message come from the caller unchanged.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description 产品已启用异常
 **/
public class ProductEnableException extends BaseException {


    public ProductEnableException(String code, String errMsg) {
        super(code, errMsg);
    }
}
