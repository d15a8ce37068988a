/*
 * Input to a score-rule calculation, reporting which rule type it serves.
 */
package com.brivitra.domain.member.model.plusscorerule;

import com.brivitra.domain.member.model.PlusScoreRuleType;

/**
 * 上下文
 */
public interface PlusScoreContext {
    PlusScoreRuleType getPlusScoreRuleType();
}
