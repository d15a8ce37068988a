/*
 * Contract lengths, coded as one less than the number of years.
 */
package com.brivitra.promote.domain.agent.model;

import org.apache.commons.lang3.Validate;

public enum Term {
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
     * Returns the constant with a matching code: getTerm(1) gives TWOYEAR. Codes other than 0 to 2
     * throw IllegalArgumentException.
     */
    public static Term getTerm(int currentTerm) {
        Validate.notNull(currentTerm);
        int i=0;
        Term[] terms = values();
        for (;i<terms.length;i++) {
            if (terms[i].value==currentTerm)
            {
                return terms[i];
            }

        }
        throw new IllegalArgumentException("合作期限为空");
    }
}
