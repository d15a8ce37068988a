/*
 * Signals that a merchant is not authorized and so cannot open a store; it carries the fixed error
 * code 003001.
 */
package com.brivitra.domain.mobilepay.signed.ali.service;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotAuthorizedException extends BaseException {
    public MerchantNotAuthorizedException(){
        super("003001", "商户未授权，无法开店");
    }
}
