/*
 * Defines the scopes a points gift rule can apply to, currently a single scope covering all
 * members, and maps a stored byte back to its scope.
 */
package com.brivitra.member.share.score.model;

public enum MbrScoreGiftRuleScope {

    /**
     * 赠送积分规则使用范围
     */
    ALL("所有会员",(byte)0);

    public final String name;
    public final Byte value;

    MbrScoreGiftRuleScope(String name, Byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns null for any byte other than 0, since ALL is the only constant; the boxed value is
     * unboxed for the comparison.
     */
    public static MbrScoreGiftRuleScope getScoreGiftScope(byte value){
        for (MbrScoreGiftRuleScope mbrScoreGiftRuleScope: values()) {
            if(mbrScoreGiftRuleScope.value == value){
                return mbrScoreGiftRuleScope;
            }
        }
        return null;
    }
}
