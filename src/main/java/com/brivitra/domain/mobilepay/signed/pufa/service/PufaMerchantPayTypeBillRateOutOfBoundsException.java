/*
 * Defines the error raised when a rate parameter is outside its allowed range, with code 006052.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 浦发费率参数超出范围
 *
 */
public class PufaMerchantPayTypeBillRateOutOfBoundsException extends BaseException {
    public PufaMerchantPayTypeBillRateOutOfBoundsException() {
        super("006052", "浦发费率参数超出范围");
    }
}
