/*
 * Maps a stored byte code to a plus score rule scope; ALL, with code 0, is the only scope.
 */
package com.brivitra.domain.member.model;

import java.util.Objects;

public enum PlusScoreRuleScope {
    ALL("所有会员", (byte)0x00);

    public String name;
    public Byte value;

    PlusScoreRuleScope(String name, Byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Objects.equals lets a null argument fall through to return null instead of throwing.
     */
    public static PlusScoreRuleScope getPlusScoreRuleScope(Byte value) {
        for (PlusScoreRuleScope ruleScope : PlusScoreRuleScope.values()) {
            if (Objects.equals(ruleScope.value, value)) {
                return ruleScope;
            }
        }
        return null;
    }
}
