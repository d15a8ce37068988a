/*
 * Domain exception with a fixed message, sharing the code "000005" with AliIsvNotExistException.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class UnauthorizedAccessException extends BaseException {
    public UnauthorizedAccessException() {
        super("000005", "非法访问");
    }
}
