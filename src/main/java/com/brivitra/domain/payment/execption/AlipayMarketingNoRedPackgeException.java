/*
 * Passes the caller's error code and message to BaseException unchanged; this class adds no
 * default code or text.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingNoRedPackgeException extends BaseException {
    public AlipayMarketingNoRedPackgeException(String errCode,
                                               String errMessage) {
        super(errCode, errMessage);
    }
}
