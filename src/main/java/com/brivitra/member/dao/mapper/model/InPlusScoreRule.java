/*
 * Holds one row of the in_plus_score_rule table as a plain mutable bean. It describes a named rule
 * of one merchant, with type, scope and enable bytes, an amount, a score, and creation and update
 * times. Each field is read and written directly through its getter and setter.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_plus_score_rule
 */
public class InPlusScoreRule {
    private Long id;

    private Long merchantId;

    private String name;

    private Byte type;

    private Byte scope;

    /**
     * amount and score are independent BigDecimal fields. Nothing here keeps them positive or sets
     * their scale.
     */
    private BigDecimal amount;

    private BigDecimal score;

    /**
     * Stored as a Byte, so it can be null as well as any byte value.
     */
    private Byte enable;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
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
}
