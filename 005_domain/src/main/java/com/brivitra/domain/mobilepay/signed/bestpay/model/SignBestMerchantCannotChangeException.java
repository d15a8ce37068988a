/*
 * Thrown when an application's status forbids a change; passes a fixed code and message to
 * BaseException.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.commons.exception.BaseException;

public class SignBestMerchantCannotChangeException extends BaseException {

    public SignBestMerchantCannotChangeException(){
        super("006005","翼支付签约,当前状态不可修改");
    }

}
