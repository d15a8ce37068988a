/*
 * Signals that a merchant's product record is absent. The no-argument form always uses code
 * 018004, while the other form lets the caller supply the code, message and cause.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description 商户产品不存在异常
 **/
public class MerchantProductNotExistsException extends BaseException {
    public MerchantProductNotExistsException() {
        super("018004", "商户产品不存在");
    }

    public MerchantProductNotExistsException(String errCode, String errMessage, Throwable e) {
        super(errCode, errMessage, e);
    }
}
