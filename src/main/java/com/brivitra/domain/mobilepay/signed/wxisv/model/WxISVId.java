/*
 * Typed Long key for a WxISV row, built through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.wxisv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 微信返佣账户Id
 */
public class WxISVId extends LongIdentity {

    public WxISVId(Long id) {
        super(id);
    }
}
