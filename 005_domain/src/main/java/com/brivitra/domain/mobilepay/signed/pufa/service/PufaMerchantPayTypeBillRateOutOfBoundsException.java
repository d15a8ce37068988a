/*
 * Represents a bill rate outside the accepted range, with fixed error code 006052 and a fixed
 * message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * @desc PufaMerchantPayTypeBillRateOutOfBoundsException 浦发费率超出范围异常
 */
public class PufaMerchantPayTypeBillRateOutOfBoundsException extends BaseException {
    public PufaMerchantPayTypeBillRateOutOfBoundsException(){
        super("006052", "浦发费率参数超出范围");
    }
}
