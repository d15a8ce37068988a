/*
 * Thrown when no merchant pay-type row matches a requested id, with code 006054.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

public class PufaMerchantPayTypeNotExistException extends BaseException {
    public PufaMerchantPayTypeNotExistException() {
        super("006054","商户支付类型不存在");
    }
}
