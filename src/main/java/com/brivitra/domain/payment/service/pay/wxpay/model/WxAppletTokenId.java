/*
 * Separate id type for applet tokens; the long goes to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 微信小程序token id
 */
public class WxAppletTokenId extends LongIdentity {
    public WxAppletTokenId(long id) {
        super(id);
    }
}
