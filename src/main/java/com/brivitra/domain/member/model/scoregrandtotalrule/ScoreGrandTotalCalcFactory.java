/*
 * Maps each score rule type to its calculator through an injected map. setCalcMap must run before
 * any lookup.
 */
package com.brivitra.domain.member.model.scoregrandtotalrule;

import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleType;

import java.util.Collections;
import java.util.Map;

public class ScoreGrandTotalCalcFactory {

    private Map<MbrScoreGrandTotalRuleType, ScoreGrandTotalCalc> calcMap;

    public ScoreGrandTotalCalc buildPlusScoreRuleCalc(MbrScoreGrandTotalRuleType type){
        // Returns null for a type with no registered calculator.
        return calcMap.get(type);
    }

    public Map<MbrScoreGrandTotalRuleType, ScoreGrandTotalCalc> getCalcMap() {
        // Gives callers a read-only view, while the setter stores the caller's own map as passed.
        return Collections.unmodifiableMap(calcMap);
    }

    public void setCalcMap(Map<MbrScoreGrandTotalRuleType, ScoreGrandTotalCalc> calcMap) {
        this.calcMap = calcMap;
    }
}
