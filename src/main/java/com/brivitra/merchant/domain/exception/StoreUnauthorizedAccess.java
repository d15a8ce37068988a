/*
 * Store-level illegal-access error with fixed code 017002; it has no constructor that takes a
 * message.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 非法访问
 */
public class StoreUnauthorizedAccess extends BaseException {
    public StoreUnauthorizedAccess() {
        super("017002","非法访问");
    }
}
