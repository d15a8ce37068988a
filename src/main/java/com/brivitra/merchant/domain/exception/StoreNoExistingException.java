/*
 * Reports an already-used store number, with fixed code 017007 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNoExistingException extends BaseException {
    public StoreNoExistingException() {
        super("017007","门店编号已存在");
    }
}
