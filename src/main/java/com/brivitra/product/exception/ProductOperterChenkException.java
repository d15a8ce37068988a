/*
 * Signals a failed operator check by passing the fixed code 0045010 and its message to
 * BaseException. It takes no arguments.
 */
package com.brivitra.product.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductOperterChenkException extends BaseException {
    public ProductOperterChenkException() {
        super("0045010", "运营审核失败");
    }
}
