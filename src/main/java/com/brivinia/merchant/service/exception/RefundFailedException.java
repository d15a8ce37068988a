/*
 * Reports a failed refund with code 001000, the code the query and reversal errors also use.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class RefundFailedException extends BaseException {

    public RefundFailedException() {
        super("001000", "退款失败");
    }
}
