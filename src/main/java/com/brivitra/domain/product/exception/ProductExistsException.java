/*
 * Product exception with fixed code 018001, saying the product has already been applied for.
 */
package com.brivitra.domain.product.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 产品已申请异常
 */
public class ProductExistsException extends BaseException {
    public ProductExistsException() {
        super("018001","产品已申请");
    }

}
