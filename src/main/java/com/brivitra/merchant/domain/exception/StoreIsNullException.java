/*
 * Raised when a store cannot be found, with fixed code 017003.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreIsNullException extends BaseException {
    public StoreIsNullException() {
        super("017003","门店不存在");
    }
}
