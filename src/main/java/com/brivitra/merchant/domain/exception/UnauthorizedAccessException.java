/*
 * General illegal-access error with code 000005, separate from the store-level 017002 variant.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 非法访问
 */
public class UnauthorizedAccessException extends BaseException {
    public UnauthorizedAccessException() {
        super("000005", "非法访问");
    }
}
