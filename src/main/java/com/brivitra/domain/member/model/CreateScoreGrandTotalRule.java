/*
 * Holds one merchant's cumulative-score rule: an accumulated consumption amount and the score it
 * earns. It has getters only, so its values are fixed at construction.
 */
package com.brivitra.domain.member.model;

import java.math.BigDecimal;

/**
 * <p>生成累计积分条件</p>
 */
public class CreateScoreGrandTotalRule {
    /**
     * 商户id
     */
    private Long merchantId;
    /**
     * 累计消费金额
     */
    private BigDecimal amount;
    /**
     * 积分
     */
    private Long score;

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
     * The no-argument form leaves all three fields null.
     */
    public CreateScoreGrandTotalRule() { }

    public CreateScoreGrandTotalRule(Long merchantId, BigDecimal amount, Long score) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.score = score;
    }
}
