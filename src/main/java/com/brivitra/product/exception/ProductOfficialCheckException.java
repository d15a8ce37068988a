/*
 * Signals a failed official check by passing the fixed code 0045011 and its message to
 * BaseException. It takes no arguments.
 */
package com.brivitra.product.exception;

import com.brivitra.commons.exception.BaseException;

public class ProductOfficialCheckException extends BaseException {
    public ProductOfficialCheckException() {
        super("0045011", "官方审核失败");
    }
}
