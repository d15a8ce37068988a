/*
 * Scope of a grand-total score rule. ALL, covering every member, is the only constant, with value
 * 0.
 */
package com.brivitra.member.share.member.model;

import java.util.Objects;

public enum MbrScoreGrandTotalRuleScope {

    ALL("所有会员", (byte)0);

    public final String name;
    public final Byte value;

    MbrScoreGrandTotalRuleScope(String name, Byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Uses Objects.equals on Byte, so a null argument or any value other than 0 returns null. New
     * constants become matchable without changing this loop.
     */
    public static MbrScoreGrandTotalRuleScope getPlusScoreRuleScope(Byte value) {
        for (MbrScoreGrandTotalRuleScope scope : values()) {
            if (Objects.equals(scope.value, value)) {
                return scope;
            }
        }

        return null;
    }
}
