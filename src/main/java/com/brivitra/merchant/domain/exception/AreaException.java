/*
 * Raised for invalid province or city codes, with fixed code 017007.
 */
package com.brivitra.merchant.domain.exception;

import com.brivitra.commons.exception.BaseException;

public class AreaException extends BaseException {
    public AreaException() {
        super("017007","省/市编码有误");
    }
}
