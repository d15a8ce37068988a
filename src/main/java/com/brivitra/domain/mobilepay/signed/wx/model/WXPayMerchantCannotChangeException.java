/*
 * Error with code 006004; checkUpdateInfo throws it when the stored signing status does not allow
 * edits.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

public class WXPayMerchantCannotChangeException extends BaseException {

    public WXPayMerchantCannotChangeException() {
        super("006004","微信支付签约,当前状态不可修改");
    }

}
