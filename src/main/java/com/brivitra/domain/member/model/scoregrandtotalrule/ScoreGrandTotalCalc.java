/*
 * Strategy that computes the score to add or to subtract from a rule-specific context.
 */
package com.brivitra.domain.member.model.scoregrandtotalrule;

public interface ScoreGrandTotalCalc<T extends ScoreGrandTotalContext>{

    Long plusScoreCalc(T context);

    Long subtractScoreCalc(T context);


}
