/*
 * Kind of score gift rule; PAY (pay score, code 1) is the only constant.
 */
package com.brivitra.domain.member.model;

/**
 * ClassName: MbrScoreGrandTotalRuleType
 * Description: 赠送积分规则类型
 */

public enum MbrScoreGrandTotalRuleType {

    PAY("支付积分", (byte) 1);


    MbrScoreGrandTotalRuleType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Compares primitive bytes with ==; any value other than 1 returns null.
     */
    public static MbrScoreGrandTotalRuleType getPlusScoreRuleType(byte value){
        for (MbrScoreGrandTotalRuleType type :MbrScoreGrandTotalRuleType.values()){
            if (type.value==value){
                return type;
            }
        }
        return null;
    }

    public String name;

    public byte value;
}
