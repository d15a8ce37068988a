/*
 * Lets a caller choose the matching calculator by the rule type the context reports.
 */
package com.brivitra.domain.member.model.scoregrandtotalrule;

import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleType;

public interface ScoreGrandTotalContext {

    MbrScoreGrandTotalRuleType getPlusScoreRuleType();

}
