/*
 * Represents the case where no pay type record exists for the given id, with error code 006054.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * @desc PufaMerchantPayTypeNotExistException
 */
public class PufaMerchantPayTypeNotExistException extends BaseException {
    public PufaMerchantPayTypeNotExistException(){
        super("006054", "商户支付类型不存在");
    }
}
