/*
 * Signals a failed bill-rate change with code 006051, carrying either a default message or the
 * channel's own error text.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

import com.brivitra.commons.exception.BaseException;

public class PufaMerchantPayTypeBillRateUpdateException extends BaseException {
    public PufaMerchantPayTypeBillRateUpdateException(){
        super("006051","浦发修改费率失败");
    }

    public PufaMerchantPayTypeBillRateUpdateException(String msg) {
        super("006051",msg);
    }
}
