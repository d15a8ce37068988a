/*
 * Error with fixed code 015005, meaning the merchant has not signed the LBF payment channel.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户未签约乐百分支付渠道
 */
public class LBFMerchantSignNotExistsException extends BaseException {

    public LBFMerchantSignNotExistsException() {
        super("015005", "商户未签约乐百分支付渠道");
    }
}
