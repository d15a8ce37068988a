/*
 * Wraps a long value as a distinct LongIdentity type for member coupon records.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：会员优惠券表的ID
 */
public class MbrCouponId extends LongIdentity{
    public MbrCouponId(long id) {
        super(id);
    }
}
