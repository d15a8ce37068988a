/*
 * Thrown by SignBestMerchant when the current signing status does not allow the requested change;
 * it carries error code 006005.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.commons.exception.BaseException;

public class SignBestMerchantCannotChangeException extends BaseException {
    public SignBestMerchantCannotChangeException() {
        super("006005", "翼支付签约,当前状态不可修改");
    }
}
