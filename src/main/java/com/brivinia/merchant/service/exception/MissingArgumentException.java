/*
 * Reports missing parameters with code 000003 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class MissingArgumentException extends BaseException {

    public MissingArgumentException() {
        super("000003", "参数缺失");
    }
}
