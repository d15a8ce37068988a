/*
 * Reports a duplicate store name, with fixed code 017006 and message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNameExistingException extends BaseException {
    public StoreNameExistingException() {
        super("017006","门店名称已存在");
    }
}
