/*
 * Fixed-code exception for illegal access. It reuses 000005, so the code alone does not
 * distinguish it from AliIsvNotExistException.
 */
package com.brivitra.merchantmodule.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class UnauthorizedAccessException extends BaseException {

    public UnauthorizedAccessException() {
        super("000005", "非法访问");
    }
}
