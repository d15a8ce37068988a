/*
 * Typed long identifier for a coupon-to-usable-store link row.
 */
package com.brivitra.domain.coupon.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 卡券使用门店关联表表
 *id
 */
public class CouponUseStoreId extends LongIdentity {
    public CouponUseStoreId(long id) {
        super(id);
    }
}
