/*
 * Error with fixed code 015001, raised when the merchant has not signed up for the Best channel.
 */
package com.brivitra.domain.payment.execption;

import com.brivitra.commons.exception.BaseException;

/**
 * 翼支付商户未签约
 */
public class BestMerchantNotExistsException extends BaseException {

    public BestMerchantNotExistsException() {
        super("015001", "翼支付商户未签约");
    }
}
