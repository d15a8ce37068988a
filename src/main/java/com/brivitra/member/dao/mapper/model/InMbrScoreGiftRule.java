/*
 * Mutable holder for one merchant's score gift rule: a name, a score, a goods name, an image URL
 * and a count, scope and enable byte codes, and create and update times. Each getter returns what
 * its setter last stored, or null until it is set.
 */
package com.brivitra.member.dao.mapper.model;

import java.util.Date;

/**
 * 表 in_mbr_score_gift_rule
 */
public class InMbrScoreGiftRule {
    private Long id;

    private String name;

    /**
     * score and count are Long, so values beyond int range fit, and an unset value reads as null.
     */
    private Long score;

    private String goodsName;

    /**
     * scope and enable are Byte codes, limited to -128 to 127 and null when unset.
     */
    private Byte scope;

    private Byte enable;

    private Date createTime;

    private Date updateTime;

    private Long merchantId;

    private String imageUrl;

    private Long count;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Byte getScope() {
        return scope;
    }

    public void setScope(Byte scope) {
        this.scope = scope;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Returns the URL string exactly as stored; no format check happens here.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
