/*
 * Reports a missing store name, with fixed code 017004 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNameIsNullException extends BaseException {
    public StoreNameIsNullException() {
        super("017004","门店名称不能为空");
    }
}
