/*
 * Typed long identifier for the link between a coupon and its usable time slots.
 */
package com.brivitra.domain.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 卡券使用时段关联表
 *
 */
public class CouponUseIntervalId extends LongIdentity {
    public CouponUseIntervalId(long id) {
        super(id);
    }
}
