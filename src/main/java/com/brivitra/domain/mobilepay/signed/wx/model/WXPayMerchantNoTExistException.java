/*
 * Error with code 006002 for a WeChat Pay signing record that is not found, sharing that code with
 * other errors.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.commons.exception.BaseException;

/**
 * <p>
 * 未找到微信签约信息
 * </p>
 *
 */
public class WXPayMerchantNoTExistException extends BaseException {

    public WXPayMerchantNoTExistException() {
        super("006002","微信支付签约信息不存在");
    }

}
