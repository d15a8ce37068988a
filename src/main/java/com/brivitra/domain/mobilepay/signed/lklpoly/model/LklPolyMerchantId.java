/*
 * Wraps the Long primary key of a stored LklPolyMerchant row as its typed identity.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 拉卡拉商户id
 */
public class LklPolyMerchantId extends LongIdentity {
    public LklPolyMerchantId(Long id) {
        super(id);
    }
}
