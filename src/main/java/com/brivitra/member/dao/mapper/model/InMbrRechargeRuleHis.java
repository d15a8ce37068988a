/*
 * Mutable holder for one recharge rule his record. It carries the same name, amount, giftScore,
 * giftAmount, enable, del and giftType fields as the recharge rule record, plus mbrRechargeRuleId
 * and a single createTime. Each getter returns what its setter last stored, or null until it is
 * set.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_recharge_rule_his
 */
public class InMbrRechargeRuleHis {
    private Long id;

    /**
     * Holds the id of the recharge rule this record refers to; nothing here checks that such a
     * rule exists.
     */
    private Long mbrRechargeRuleId;

    private String name;

    private BigDecimal amount;

    private Long giftScore;

    private BigDecimal giftAmount;

    private Byte enable;

    private Byte del;

    private Byte giftType;

    /**
     * Only createTime is present, with no updateTime, and getCreateTime returns the stored Date
     * instance itself.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public void setMbrRechargeRuleId(Long mbrRechargeRuleId) {
        this.mbrRechargeRuleId = mbrRechargeRuleId;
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

    public Byte getGiftType() {
        return giftType;
    }

    public void setGiftType(Byte giftType) {
        this.giftType = giftType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
