/*
 * Raised when opening a merchant pay type fails, with error code 006055 and either a default or a
 * caller-supplied message.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户支付方式开通异常
 *
 **/
public class PufaMerchantPayTypeOpenException extends BaseException {
    public PufaMerchantPayTypeOpenException(){
        super("006055", "支付类型开通异常");
    }

    public PufaMerchantPayTypeOpenException(String msg){
        super("006055", msg);
    }
}
