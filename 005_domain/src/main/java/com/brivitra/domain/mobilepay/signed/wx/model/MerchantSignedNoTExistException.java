package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivinia.partner.platform.service.exception.BaseException;

public class MerchantSignedNoTExistException extends BaseException {

    public MerchantSignedNoTExistException() {
        // Fixed code and message for missing payment signing information for a merchant.
        super("006001", "商户支付签约信息不存在");
    }
}
