/*
 * Thrown when a product has already been applied for, always with the fixed code 018001.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductExistsException extends BaseException {
    public ProductExistsException() {
        super("018001", "产品已申请");
    }
}
