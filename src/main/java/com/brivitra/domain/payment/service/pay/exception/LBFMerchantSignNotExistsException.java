/*
 * Raised when the merchant has not signed up for the LBF payment channel; it carries the fixed
 * code 015005.
 */
package com.brivitra.domain.payment.service.pay.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * @Description: 商户未签约乐百分支付渠道签约信息
 */
public class LBFMerchantSignNotExistsException extends BaseException {
    public LBFMerchantSignNotExistsException() {
        super("015005","商户未签约乐百分支付渠道");
    }
}
