/*
 * Wraps a boxed Long as a distinct LongIdentity type. Unlike the sibling id types, its constructor
 * takes Long rather than long.
 */
package com.brivitra.member.share.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 描述：领用优惠券表ID
 */
public class MbrCouponUseStoreId extends LongIdentity{

    public MbrCouponUseStoreId(Long id) {
        super(id);
    }

}
