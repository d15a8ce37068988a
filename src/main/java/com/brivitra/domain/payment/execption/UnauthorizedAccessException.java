/*
 * Thrown when access is rejected as illegal, under error code 000005.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class UnauthorizedAccessException extends BaseException {
    public UnauthorizedAccessException() {
        super("000005", "非法访问");
    }
}
