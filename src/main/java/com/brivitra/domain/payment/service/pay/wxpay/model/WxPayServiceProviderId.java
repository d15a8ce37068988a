/*
 * Service-provider id, passing its long value unchanged to the LongIdentity superclass.
 */
package com.brivitra.domain.payment.service.pay.wxpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @description: 微信服务商管理id
 */
public class WxPayServiceProviderId extends LongIdentity {
    public WxPayServiceProviderId(long id) {
        super(id);
    }
}
