/*
 * Computes the score to add or to subtract from a context whose type T matches the calculator.
 */
package com.brivitra.domain.member.model.plusscorerule;

import java.math.BigDecimal;

/**
 * 应用内会员规则接口
 *  */
public interface PlusScoreRuleCalc<T extends PlusScoreContext> {
    BigDecimal plusScoreCalc(T context);
    BigDecimal subtractScoreCalc(T context);
}
