/*
 * Reports an illegal access with code 000005 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class IllegalAccessErrorException extends BaseException {

    public IllegalAccessErrorException() {
        super("000005", "非法访问");
    }
}
