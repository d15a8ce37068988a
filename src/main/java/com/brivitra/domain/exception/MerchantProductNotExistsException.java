/*
 * Signals a missing merchant product, either with the fixed code "018004" and its message or with
 * a caller-supplied code, message and cause.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class MerchantProductNotExistsException extends BaseException {
    public MerchantProductNotExistsException() {
        super("018004", "商户产品不存在");
    }

    public MerchantProductNotExistsException(String errCode, String errMessage, Throwable e) {
        super(errCode, errMessage, e);
    }

}
