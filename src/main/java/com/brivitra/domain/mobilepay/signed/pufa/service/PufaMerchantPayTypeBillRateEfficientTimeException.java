/*
 * Defines the error raised when the effective time of a rate is invalid, with code 006053.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * 浦发费率生效时间异常
 *
 */
public class PufaMerchantPayTypeBillRateEfficientTimeException extends BaseException {
    public PufaMerchantPayTypeBillRateEfficientTimeException() {
        super("006053", "浦发费率生效时间异常");
    }
}
