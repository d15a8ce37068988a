/*
 * Exception with code 004002 and a fixed message, built with no arguments.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class ProductNoExitException extends BaseException {

    public ProductNoExitException() {
        super("004002", "审核记录不存在");
    }
    
}
