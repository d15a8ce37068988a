/*
 * Turns a payment into bonus points using a rule's amount and score: each full rule amount in the
 * payment earns that rule's score.
 */
package com.brivitra.domain.member.model.plusscorerule.amountplusscore;

import com.brivitra.domain.member.model.PlusScoreRule;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreRuleCalc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

/** 金额积分规则计算
 *  */
public class AmountPlusScoreRuleCalc implements PlusScoreRuleCalc<AmountPlusScoreContext> {

    /**
     * With 250 paid, a rule amount of 100 and a score of 5, the division truncates 2.5 to 2,
     * giving 10 points. MathContext precision 0 means unlimited, so the multiply never rounds. A
     * zero rule amount makes divide throw ArithmeticException.
     */
    @Override
    public BigDecimal plusScoreCalc (AmountPlusScoreContext context) {
        List<PlusScoreRule> plusScoreRuleList = context.getPlusScoreRuleList();
        // Only the first rule is used, and an empty list throws IndexOutOfBoundsException.
        PlusScoreRule plusScoreRule = plusScoreRuleList.get(0);
        // 金额
        BigDecimal payAmount = context.getPayAmount();
        // 倍数
        BigDecimal multiple = payAmount.divide(plusScoreRule.getAmount(), 0, RoundingMode.DOWN);
        // 积分换算
        return multiple.multiply(plusScoreRule.getScore(), new MathContext(0, RoundingMode.DOWN));
    }

    @Override
    public BigDecimal subtractScoreCalc(AmountPlusScoreContext context) {
        return null;
    }

}
