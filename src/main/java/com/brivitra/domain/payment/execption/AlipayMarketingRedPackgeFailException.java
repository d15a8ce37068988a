/*
 * Passes the caller's code and message to BaseException unchanged; the class supplies neither a
 * default code nor text.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * Description:  <领取红包 调起支付宝 失败>
 *
 */
public class AlipayMarketingRedPackgeFailException extends BaseException {
    public AlipayMarketingRedPackgeFailException(String errCode, String errMessage) {
        super(errCode, errMessage);
    }
}
