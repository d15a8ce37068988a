/*
 * Wraps a coupon's long key in its own LongIdentity subtype.
 */
package com.brivitra.domain.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * Id
 *
 */
public class CouponId extends LongIdentity {
    public CouponId(long id) {
        super(id);
    }
}
