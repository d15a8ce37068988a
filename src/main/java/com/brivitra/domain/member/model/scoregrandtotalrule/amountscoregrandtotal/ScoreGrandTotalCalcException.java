/*
 * Checked exception that carries only a message, for score accrual calculation failures.
 */
package com.brivitra.domain.member.model.scoregrandtotalrule.amountscoregrandtotal;

public class ScoreGrandTotalCalcException extends Exception {

    public ScoreGrandTotalCalcException(String message) {
        super(message);
    }
}
