/*
 * Reports that the product was already applied for, using code 000041.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductExistsException extends BaseException {

    public ProductExistsException() {
        super("000041", "产品已申请");
    }
}
