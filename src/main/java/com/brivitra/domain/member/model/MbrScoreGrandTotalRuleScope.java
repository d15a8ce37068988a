/*
 * Scope of a score gift rule; ALL, meaning all members and stored as code 0, is the only constant.
 */
package com.brivitra.domain.member.model;

import java.util.Objects;

/**
 * ClassName: MbrScoreGrandTotalRuleScope
 * Description: 赠送积分规则适用范围
 */

public enum MbrScoreGrandTotalRuleScope {

    ALL("所有会员", (byte) 0);

    MbrScoreGrandTotalRuleScope(String name, Byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Uses Objects.equals on Byte, so a null argument returns null instead of throwing, and any
     * code but 0 also returns null.
     */
    public static MbrScoreGrandTotalRuleScope getPlusScoreRuleScope(Byte value){
        for (MbrScoreGrandTotalRuleScope scope :MbrScoreGrandTotalRuleScope.values()){
            if (Objects.equals(scope.value,value)){
                return scope;
            }
        }
        return null;
    }

    public String name;

    public Byte value;
}
