/*
 * Holds one merchant's score accrual rule: each spent amount earns the given score. It has no
 * setters, so a rule's values are fixed by the four-argument constructor. The no-argument
 * constructor leaves every field null.
 */
package com.brivitra.domain.member.model;

import java.math.BigDecimal;

public class ModifyScoreGrandTotalRule {

    //积分累计规则id
    private Long id;

    private Long merchantId;

    //每消费的金额
    private BigDecimal amount;

    //给予相应的积分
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

    public ModifyScoreGrandTotalRule() {}

    public ModifyScoreGrandTotalRule(Long id, Long merchantId, BigDecimal amount, Long score) {
        this.id = id;
        this.merchantId = merchantId;
        this.amount = amount;
        this.score = score;
    }
}
