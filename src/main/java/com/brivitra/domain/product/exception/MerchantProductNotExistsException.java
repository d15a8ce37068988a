/*
 * Merchant product missing exception: the no-argument form fixes code 018004 and its message,
 * while the other form wraps a caller-given code, message and cause.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 商户产品不存在异常
 */
public class MerchantProductNotExistsException extends BaseException {

    public MerchantProductNotExistsException() {
        super("018004","商户产品不存在");
    }

    public MerchantProductNotExistsException(String errCode, String errMessage, Throwable e) {
        super(errCode, errMessage, e);
    }
}
