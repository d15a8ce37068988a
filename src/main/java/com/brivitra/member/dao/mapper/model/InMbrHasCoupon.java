/*
 * Records one coupon held by a member: memberId and mbrCouponId link the holding, claimTime marks
 * when it was taken, and the verify fields (status, store, store user, time, terminal, code) plus
 * useTime hold verification data. The class only stores values: it does not order claimTime before
 * verifyTime or require the verify fields to be set together. InMbrHasCouponExample matches rows
 * by memberId, mbrCouponId or verifyCode.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_has_coupon
 */
public class InMbrHasCoupon {
    private Long id;

    private Long memberId;

    private Long mbrCouponId;

    /**
     * Integer status code kept as given; it is not decoded here or checked against the other
     * verify fields.
     */
    private Integer verifyStatus;

    private Date claimTime;

    private Long verifyStoreId;

    private Long verifyStoreUserId;

    /**
     * Date held by reference; the getter returns the same object, so edits to it change this
     * record.
     */
    private Date verifyTime;

    /**
     * Integer code accepted without a range check.
     */
    private Integer verifyTerminal;

    /**
     * String matched exactly through InMbrHasCouponExample.andVerifyCodeEqualTo; uniqueness is not
     * enforced in this class.
     */
    private String verifyCode;

    private Date useTime;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMbrCouponId() {
        return mbrCouponId;
    }

    public void setMbrCouponId(Long mbrCouponId) {
        this.mbrCouponId = mbrCouponId;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public Date getClaimTime() {
        return claimTime;
    }

    public void setClaimTime(Date claimTime) {
        this.claimTime = claimTime;
    }

    public Long getVerifyStoreId() {
        return verifyStoreId;
    }

    public void setVerifyStoreId(Long verifyStoreId) {
        this.verifyStoreId = verifyStoreId;
    }

    public Long getVerifyStoreUserId() {
        return verifyStoreUserId;
    }

    public void setVerifyStoreUserId(Long verifyStoreUserId) {
        this.verifyStoreUserId = verifyStoreUserId;
    }

    public Date getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(Date verifyTime) {
        this.verifyTime = verifyTime;
    }

    public Integer getVerifyTerminal() {
        return verifyTerminal;
    }

    public void setVerifyTerminal(Integer verifyTerminal) {
        this.verifyTerminal = verifyTerminal;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public Date getUseTime() {
        return useTime;
    }

    public void setUseTime(Date useTime) {
        this.useTime = useTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
