/*
 * Passes the caller-supplied code and message to BaseException as given, with no defaults.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeException extends BaseException {
    public AlipayMarketingRedPackgeException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
