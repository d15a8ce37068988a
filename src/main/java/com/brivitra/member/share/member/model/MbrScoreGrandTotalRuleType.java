/*
 * Types of grand-total score rule. PAY, with value 1, is the only constant so far.
 */
package com.brivitra.member.share.member.model;

/**
 * @Description: 规则类型
 */
public enum MbrScoreGrandTotalRuleType {

    PAY("支付积分", (byte)1);

    public final String name;
    public final byte value;

    MbrScoreGrandTotalRuleType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns PAY for 1 and null for every other byte. Because the loop walks values(), constants
     * added later are found automatically.
     */
    public static MbrScoreGrandTotalRuleType getPlusScoreRuleType(byte value) {
        for (MbrScoreGrandTotalRuleType type : values()) {
            if (type.value == value) {
                return type;
            }
        }

        return null;
    }
}
