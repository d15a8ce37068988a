/*
 * Exception with fixed code 000005 and a message meaning illegal access.
 */
package com.brivitra.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class UnauthorizedAccessException extends BaseException {
    public UnauthorizedAccessException() {
        super("000005", "非法访问");
    }
}
