/*
 * Exception type whose error code and message go straight to BaseException, with no logic of its
 * own.
 */
package com.brivitra.domain.payment.service.pay.marketing.exception;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeException extends BaseException {

    public AlipayMarketingRedPackgeException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
