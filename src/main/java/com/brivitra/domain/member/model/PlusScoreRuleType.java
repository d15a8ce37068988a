/*
 * Maps a byte code to a plus score rule type; PAY, with code 1, is the only type.
 */
package com.brivitra.domain.member.model;

public enum PlusScoreRuleType {
    PAY("支付积分", (byte)0x01);

    public String name;
    public byte value;

    PlusScoreRuleType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan over values(); any other byte, such as 0, returns null, so callers must check.
     */
    public static PlusScoreRuleType getPlusScoreRuleType(byte value) {
        for (PlusScoreRuleType scoreRuleType : PlusScoreRuleType.values()) {
            if (scoreRuleType.value == value) {
                return scoreRuleType;
            }
        }
        return null;
    }
}
