package com.brivitra.member.domain.member.model.calc;

import java.math.BigDecimal;

public class AmountScoreGrandTotalCalc {
    /**
     * 积分计算
     * @param amount 消费金额
     * @param ruleAmount 规则金额
     * @param ruleScore 规则积分
     */
    public Long plusScoreCalc(BigDecimal amount,BigDecimal ruleAmount, Long ruleScore) {
        // Only whole rule steps count, e.g. 250 / 100 gives 2, and 2 × 10 points = 20. A zero
        // ruleAmount throws.
        int cardinal = amount.divide(ruleAmount, 8, BigDecimal.ROUND_DOWN).intValue(); //基数
        //带小数取整
        return (cardinal * ruleScore);
    }

    /**
     * 退款扣减积分计算
     * @param refundAmount 退款金额
     * @param amountHis 历史消费金额
     * @param scoreHis 历史积分
     */
    public Long subtractScoreCalc(BigDecimal refundAmount,BigDecimal amountHis, Long scoreHis) {
        BigDecimal b2 = new BigDecimal(Long.toString(scoreHis));
        // Points times the refund, over the amount spent, truncated: 30 × 125 / 300 =
        // 12.5, which gives 12.
        return b2.multiply(refundAmount).divide(amountHis, 0, BigDecimal.ROUND_DOWN).longValue();
    }
}
