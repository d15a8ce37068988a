/*
 * Typed long identifier for rows linking a member's card wallet to coupons.
 */
package com.brivitra.domain.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 会员卡包与Coupon的关联表Id Id
 *
 */
public class CouponMemberId extends LongIdentity {
    public CouponMemberId(long id) {
        super(id);
    }
}
