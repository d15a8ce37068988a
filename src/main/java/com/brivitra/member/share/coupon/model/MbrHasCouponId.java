/*
 * Wraps a boxed Long as its own LongIdentity type for member-held coupons.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：会员优惠券表的ID
 */
public class MbrHasCouponId extends LongIdentity{

    public MbrHasCouponId(Long id) {
        super(id);
    }
}
