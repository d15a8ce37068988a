/*
 * Error with fixed code 000005 for illegal access, shared with AliIsvNotExistException.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class IllegalAccessErrorException extends BaseException {

    public IllegalAccessErrorException() {
        super("000005", "非法访问");
    }
}
