/*
 * Entity for a score accumulation rule that pairs an amount with a score, both fixed at
 * construction. calcObtainScore hands the payment amount and both rule values to
 * AmountScoreGrandTotalCalc.plusScoreCalc and returns its result unchanged.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.member.domain.member.model.calc.AmountScoreGrandTotalCalc;
import com.brivitra.member.share.member.model.MbrScoreGrandTotalRuleId;

import java.math.BigDecimal;

/**
 * 积分累计规则：每消费 amount 元积 score 分
 */
public class MbrScoreGrandTotalRule extends Entity<MbrScoreGrandTotalRuleId> {

    private final BigDecimal amount;

    private final Long score;

    public MbrScoreGrandTotalRule(MbrScoreGrandTotalRuleId id, BigDecimal amount, Long score) {
        this.setId(id);
        this.amount = amount;
        this.score = score;
    }

    /**
     * 按实付金额计算可获得的积分
     */
    public Long calcObtainScore(BigDecimal payAmount) {
        // A new calculator is created on every call, and no state is kept between calls.
        return new AmountScoreGrandTotalCalc().plusScoreCalc(payAmount, amount, score);
    }
}
