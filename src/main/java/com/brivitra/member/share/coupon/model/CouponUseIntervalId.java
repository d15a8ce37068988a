/*
 * Wraps a long value as its own LongIdentity type for coupon use intervals.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：优惠券可用时段ID
 */
public class CouponUseIntervalId extends LongIdentity{
    public CouponUseIntervalId(long id) {
        super(id);
    }
}
