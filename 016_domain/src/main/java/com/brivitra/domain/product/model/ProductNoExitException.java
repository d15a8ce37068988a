/*
 * Another no-argument exception giving BaseException the same fixed code, with its own message.
 */
package com.brivitra.domain.product.model;

import com.brivitra.commons.exception.BaseException;

public class ProductNoExitException extends BaseException {

    public ProductNoExitException() {

        super("004002", "审核记录不存在");
    }
}
