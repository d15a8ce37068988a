/*
 * Represents a failed bill rate change under error code 006051, with either a fixed default
 * message or a message the caller supplies.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

/**
 * @desc PufaMerchantPayTypeBillRateUpdateException 浦发修改费率异常
 */
public class PufaMerchantPayTypeBillRateUpdateException extends BaseException {
    public PufaMerchantPayTypeBillRateUpdateException(){
        super("006051", "浦发修改费率失败");
    }
    /**
     * The service passes the error text from the remote response here, so callers see the remote
     * failure reason under the same code.
     */
    public PufaMerchantPayTypeBillRateUpdateException(String msg){
        super("006051", msg);
    }
}
