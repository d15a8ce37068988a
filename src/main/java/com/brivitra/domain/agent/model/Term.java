/*
 * Operator cooperation periods, each pairing a display name with its stored integer; getTerm maps
 * a stored integer back to its constant.
 */
package com.brivitra.domain.agent.model;

import org.apache.commons.lang3.Validate;

/**
 * Description:运营商合作期限
 */
public enum Term {
    //运营商合作期限 0:一年 1:两年 2:三年
    ONEYEAR("一年", 0),
    TWOYEAR("两年", 1),
    THREEYEAR("三年", 2);

    public final String name;
    public final int value;

    Term(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The stored value is years minus one, so getTerm(1) returns TWOYEAR; any value outside 0 to 2
     * throws IllegalArgumentException.
     */
    public static Term getTerm(int currentTerm) {
        Validate.notNull(currentTerm);
        for (Term term : Term.values()) {
            if(term.value == currentTerm) {
                return term;
            }
        }
        throw new IllegalArgumentException("合作期限为空");
    }
}
