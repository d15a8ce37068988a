/*
 * Mutable holder for one in_mbr_user_mapping row, with private fields and plain getters and
 * setters that neither validate nor convert. Every field is a wrapper or reference type, so unset
 * values are null.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_user_mapping
 */
public class InMbrUserMapping {
    private Long id;

    /**
     * openId and mopenId are separate strings. Neither is required, and nothing checks them
     * against each other.
     */
    private String openId;

    private String mopenId;

    private Date updateTime;

    private Date createTime;

    private Long memberId;

    private Long merchantId;

    /**
     * Boxed Byte code without range checks; InMbrUserMappingExample can filter on it by equality.
     */
    private Byte type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMopenId() {
        return mopenId;
    }

    public void setMopenId(String mopenId) {
        this.mopenId = mopenId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }
}
