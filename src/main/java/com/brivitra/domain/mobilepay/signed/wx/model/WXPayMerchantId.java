/*
 * Typed Long key for a WX signing record, built through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 微信签约Id
 */
public class WXPayMerchantId extends LongIdentity {

    public WXPayMerchantId(Long id) {
        super(id);
    }
}
