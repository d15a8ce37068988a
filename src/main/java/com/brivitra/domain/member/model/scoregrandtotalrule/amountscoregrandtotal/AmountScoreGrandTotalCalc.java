package com.brivitra.domain.member.model.scoregrandtotalrule.amountscoregrandtotal;

import com.brivitra.domain.member.model.MbrScoreGrandTotalRule;
import com.brivitra.domain.member.model.scoregrandtotalrule.ScoreGrandTotalCalc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

/**
 * @Description : 用户基于金额的积分累计计算类
 */
public class AmountScoreGrandTotalCalc implements ScoreGrandTotalCalc<AmountScoreGrandTotalGrandTotalContext> {
    @Override
    public Long plusScoreCalc(AmountScoreGrandTotalGrandTotalContext context) {

        // Only the first rule is used. An empty list throws IndexOutOfBoundsException, and a zero
        // rule amount throws ArithmeticException.
        List<MbrScoreGrandTotalRule> mbrScoreGrandTotalRuleList = context.getMbrScoreGrandTotalRuleList();

        //操作积分累计的初始化数据
        MbrScoreGrandTotalRule mbrScoreGrandTotalRule = mbrScoreGrandTotalRuleList.get(0);
        BigDecimal payAmount = context.getPayAmount();
        //如果消费金额是消费规则的几倍
        BigDecimal multiple = payAmount.divide(mbrScoreGrandTotalRule.getAmount(), 0, RoundingMode.DOWN);

        // The quotient is truncated to a whole multiple, so fractions do not count: 25.50 over 10
        // is 2, times score 5 gives 10. A payAmount of 25 also gives 2 and
        // 10.
        return multiple.multiply(BigDecimal.valueOf(mbrScoreGrandTotalRule.getScore()), new MathContext(0, RoundingMode.DOWN)).longValue();
    }

    @Override
    public Long subtractScoreCalc(AmountScoreGrandTotalGrandTotalContext context) {
        return null;
    }

}
