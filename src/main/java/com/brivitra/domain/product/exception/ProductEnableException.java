/*
 * Product validation exception whose code and message are both chosen by the caller.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 产品校验异常
 */
public class ProductEnableException extends BaseException {
    public ProductEnableException(String code, String errMsg) {
        super(code, errMsg);
    }
}
