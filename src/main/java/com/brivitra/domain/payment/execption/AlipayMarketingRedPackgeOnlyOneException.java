/*
 * Passes the caller's code and message to BaseException as given; unlike most errors here, it has
 * no fixed code.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

public class AlipayMarketingRedPackgeOnlyOneException extends BaseException {
    public AlipayMarketingRedPackgeOnlyOneException(String errCode,
                                                    String errMessage) {
        super(errCode, errMessage);
    }
}
