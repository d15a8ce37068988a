/*
 * Mutable holder for one score grand total rule of a merchant: an amount and a score, a name,
 * type, scope and enable byte codes, and update and create times. Getters return what the setters
 * last stored, or null until set.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_score_grand_total_rule
 */
public class InMbrScoreGrandTotalRule {
    private Long id;

    /**
     * BigDecimal keeps the amount's exact decimal digits; compare amounts with compareTo, because
     * equals treats 10.0 and 10.00 as different.
     */
    private BigDecimal amount;

    private Long score;

    private Long merchantId;

    private String name;

    /**
     * type, scope and enable are Byte and null when unset, so unboxing them before they are set
     * throws NullPointerException.
     */
    private Byte type;

    private Byte scope;

    private Byte enable;

    private Date updateTime;

    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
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
}
