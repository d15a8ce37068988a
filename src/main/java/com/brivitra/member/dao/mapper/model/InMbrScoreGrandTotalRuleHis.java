/*
 * Mutable holder for a score grand total rule his record. It has the name, type, scope, amount and
 * score fields of the score grand total rule record, plus mbrScoreGrandTotalRuleId and a
 * createTime. Getters return what the setters last stored, or null until set.
 */
package com.brivitra.member.dao.mapper.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表 in_mbr_score_grand_total_rule_his
 */
public class InMbrScoreGrandTotalRuleHis {
    private Long id;

    /**
     * Id of the score grand total rule this record refers to; no existence check is made here.
     */
    private Long mbrScoreGrandTotalRuleId;

    private String name;

    private Byte type;

    private Byte scope;

    /**
     * The BigDecimal amount keeps exact decimal digits; this record has no enable or merchant id
     * field.
     */
    private BigDecimal amount;

    private Long score;

    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMbrScoreGrandTotalRuleId() {
        return mbrScoreGrandTotalRuleId;
    }

    public void setMbrScoreGrandTotalRuleId(Long mbrScoreGrandTotalRuleId) {
        this.mbrScoreGrandTotalRuleId = mbrScoreGrandTotalRuleId;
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

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
