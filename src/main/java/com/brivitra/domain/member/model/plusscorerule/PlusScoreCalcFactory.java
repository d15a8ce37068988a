/*
 * Looks up a score-rule calculator by rule type in a map supplied through setCalcMap, which must
 * be called before either lookup method; buildPlusScoreRuleCalc returns null for a type with no
 * entry, and getCalcMap returns a read-only view.
 */
package com.brivitra.domain.member.model.plusscorerule;

import com.brivitra.domain.member.model.PlusScoreRuleType;

import java.util.Collections;
import java.util.Map;

/**
 * 会员规则计算工厂
 *  */
public class PlusScoreCalcFactory {
    private Map<PlusScoreRuleType, PlusScoreRuleCalc> calcMap;

    public PlusScoreRuleCalc buildPlusScoreRuleCalc(PlusScoreRuleType type) {
        return calcMap.get(type);
    }

    public Map<PlusScoreRuleType, PlusScoreRuleCalc> getCalcMap() {
        return Collections.unmodifiableMap(calcMap);
    }

    public void setCalcMap(Map<PlusScoreRuleType, PlusScoreRuleCalc> calcMap) {
        this.calcMap = calcMap;
    }
}
