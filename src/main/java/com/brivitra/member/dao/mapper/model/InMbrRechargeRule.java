/*
 * Mutable holder for one recharge rule of a merchant: a name, an amount, the gift values
 * giftScore, giftAmount, couponNumber and giftCoupon, the enable, del and giftType byte codes, and
 * timestamps. Fields start null, and the accessors pass values through unchanged.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_recharge_rule
 */
public class InMbrRechargeRule {
    private Long id;

    private Date updateTime;

    private Date createTime;

    private String name;

    /**
     * amount and giftAmount use BigDecimal, so decimal money values such as 50.00 keep their exact
     * digits and scale.
     */
    private BigDecimal amount;

    private Long giftScore;

    private BigDecimal giftAmount;

    private String couponNumber;

    private String giftCoupon;

    /**
     * enable, del and giftType are Byte, so each is null when unset and can only hold codes from
     * -128 to 127.
     */
    private Byte enable;

    private Byte del;

    private Long merchantId;

    private Byte giftType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the same Date instance that was stored, so changes made through the returned
     * reference also change this rule.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(Long giftScore) {
        this.giftScore = giftScore;
    }

    public BigDecimal getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(BigDecimal giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getGiftCoupon() {
        return giftCoupon;
    }

    public void setGiftCoupon(String giftCoupon) {
        this.giftCoupon = giftCoupon;
    }

    public Byte getEnable() {
        return enable;
    }

    public void setEnable(Byte enable) {
        this.enable = enable;
    }

    public Byte getDel() {
        return del;
    }

    public void setDel(Byte del) {
        this.del = del;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Byte getGiftType() {
        return giftType;
    }

    public void setGiftType(Byte giftType) {
        this.giftType = giftType;
    }
}
