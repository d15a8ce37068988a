/*
 * Links a coupon id to a store id, one store per row, through nullable Long fields with plain
 * accessors; InMbrCouponUseStoreExample selects these rows by mbrCouponId.
 */
package com.brivitra.member.dao.mapper.model;
/**
 * 表 in_mbr_coupon_use_store
 */
public class InMbrCouponUseStore {
    private Long id;

    private Long mbrCouponId;

    private Long storeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMbrCouponId() {
        return mbrCouponId;
    }

    public void setMbrCouponId(Long mbrCouponId) {
        this.mbrCouponId = mbrCouponId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
