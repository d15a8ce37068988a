/*
 * Checked exception for a failed score-rule calculation, carrying only a message.
 */
package com.brivitra.domain.member.model.plusscorerule.amountplusscore;

/**
 * 规则计算异常
 *  */
public class PlusScoreRuleCalcException extends Exception {

    public PlusScoreRuleCalcException(String message) {
        super (message);
    }

}
