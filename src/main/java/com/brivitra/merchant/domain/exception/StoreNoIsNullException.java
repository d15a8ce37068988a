/*
 * Reports a missing store number, with fixed code 017005 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNoIsNullException extends BaseException {
    public StoreNoIsNullException() {
        super("017005","门店编号不能为空");
    }
}
