/*
 * Signals, with code 006001 and a fixed message, that a merchant's payment signing record is
 * missing.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

public class MerchantSignedNoTExistException extends BaseException {

    public MerchantSignedNoTExistException() {
        super("006001", "商户支付签约信息不存在");
    }
}
