/*
 * Passes the caller-supplied error code and message to BaseException unchanged; this class
 * supplies no fixed code.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeNoStartException extends BaseException {
    public AlipayMarketingRedPackgeNoStartException(String errCode,
                                                    String errMessage) {
        super(errCode, errMessage);
    }
}
