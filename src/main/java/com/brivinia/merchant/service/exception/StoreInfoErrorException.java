/*
 * Reports wrong store information with code 000010 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class StoreInfoErrorException extends BaseException {

    public StoreInfoErrorException() {
        super("000010", "门店信息错误");
    }
}
