/*
 * Links one coupon to one store where it may be used. The id is assigned once the link is saved.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrCouponUseStoreId;
import com.brivitra.member.share.merchant.StoreId;

/**
 * Description:
 * 会员卡券可用门店
 */
public class MbrCouponUseStore extends Entity<MbrCouponUseStoreId> {

    private MbrCouponId mbrCouponId;

    private StoreId storeId;

    public MbrCouponId getMbrCouponId() {
        return mbrCouponId;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public MbrCouponUseStore(MbrCouponId mbrCouponId, StoreId storeId) {
        this.mbrCouponId = mbrCouponId;
        this.storeId = storeId;
    }
}
