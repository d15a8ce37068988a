/*
 * Holds one merchant's rule pairing a cumulative spend amount with the score it grants; fields can
 * only be set through the four-argument constructor.
 */
package com.brivitra.member.domain.member.model;

import java.math.BigDecimal;

//修改积分累计规则
public class ModifyScoreGrandTotalRule {
    private Long id;

    //商家ID
    private Long merchantId;
    //累计消费金额
    private BigDecimal amount;
    //累计赠送积分
    private Long score;

    public Long getId() {
        return id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Long getScore() {
        return score;
    }

    /**
     * Leaves every field null.
     */
    public ModifyScoreGrandTotalRule() {
    }

    public ModifyScoreGrandTotalRule(Long id, Long merchantId, BigDecimal amount, Long score) {
        this.id = id;
        this.merchantId = merchantId;
        this.amount = amount;
        this.score = score;
    }
}
