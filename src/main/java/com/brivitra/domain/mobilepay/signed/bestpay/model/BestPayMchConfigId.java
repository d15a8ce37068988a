/*
 * Typed wrapper around the Long key of a Best Pay institution config row.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 翼支付商户配置Id
 */
public class BestPayMchConfigId extends LongIdentity {

    public BestPayMchConfigId(Long id) {
        super(id);
    }
}
