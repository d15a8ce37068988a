/*
 * Reports that the store number already exists, with code 000001 and the same message
 * StoreNumberExistsException uses.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreNoExistsException extends BaseException {

    public StoreNoExistsException() {
        super("000001", "门店编号已存在");
    }
}
