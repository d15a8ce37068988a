/*
 * Reports a failed reversal (cancellation) with code 001000 and a fixed message.
 */
package com.brivinia.merchant.service.exception;

import com.brivitra.commons.exception.BaseException;

public class ReverseFailedException extends BaseException {

    public ReverseFailedException() {
        super("001000", "撤销失败");
    }
}
