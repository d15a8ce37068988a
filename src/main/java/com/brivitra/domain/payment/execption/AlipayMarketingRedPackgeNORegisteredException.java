/*
 * Passes the caller's code and message straight to BaseException; nothing here sets a default.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeNORegisteredException extends BaseException{
    public AlipayMarketingRedPackgeNORegisteredException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
