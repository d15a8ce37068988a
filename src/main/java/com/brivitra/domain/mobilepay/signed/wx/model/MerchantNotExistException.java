/*
 * Error with code 006003; the WXPayMerchant constructor throws it when given no merchant id.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

public class MerchantNotExistException extends BaseException {

    public MerchantNotExistException() {
        super("006003","商户不存在");
    }

}
