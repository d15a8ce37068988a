/*
 * Exception type whose error code and message go straight to the BaseException constructor, with
 * no logic of its own.
 */
package com.brivitra.domain.payment.service.pay.marketing.exception;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeNORegisteredException extends BaseException {

    public AlipayMarketingRedPackgeNORegisteredException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
