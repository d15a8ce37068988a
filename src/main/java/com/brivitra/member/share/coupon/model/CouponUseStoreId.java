/*
 * Wraps a long value as its own LongIdentity type for coupon use stores.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：优惠券适用门店ID
 */
public class CouponUseStoreId extends LongIdentity{

    public CouponUseStoreId(long id) {
        super(id);
    }
}
