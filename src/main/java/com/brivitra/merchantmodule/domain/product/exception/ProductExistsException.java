/*
 * Thrown with the fixed code 018001 and a message saying the product has already been applied for.
 */
package com.brivitra.merchantmodule.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductExistsException extends BaseException {

    public ProductExistsException() {
        super("018001", "产品已申请");
    }
}
