/*
 * Signals that a merchant's product record does not exist, either with the fixed code 018004 or
 * with a caller-supplied code, message and cause.
 */
package com.brivitra.merchantmodule.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantProductNotExistsException extends BaseException {

    public MerchantProductNotExistsException() {
        super("018004", "商户产品不存在");
    }

    public MerchantProductNotExistsException(String errCode, String errMessage, Throwable e) {
        super(errCode, errMessage, e);
    }
}
