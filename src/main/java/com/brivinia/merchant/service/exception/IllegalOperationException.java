/*
 * Reports an illegal operation with the five-digit code 88888 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class IllegalOperationException extends BaseException {

    public IllegalOperationException() {
        super("88888", "非法操作");
    }
}
