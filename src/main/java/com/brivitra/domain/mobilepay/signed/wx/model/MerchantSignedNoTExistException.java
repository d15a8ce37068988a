/*
 * Error with code 006001, signalling that a merchant's payment signing information is missing.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

public class MerchantSignedNoTExistException extends BaseException {

    public MerchantSignedNoTExistException() {
        super("006001","商户支付签约信息不存在");
    }

}
