/*
 * Gives coupon member ids their own type by wrapping a long in LongIdentity.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

public class CouponMemberId extends LongIdentity {
    public CouponMemberId(long id) {
        super(id);
    }
}
