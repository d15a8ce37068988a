/*
 * Enumerates the kinds of stored-value transaction (recharge, consumption, refund and recharge
 * gift) with labels and byte codes 1 to 4.
 */
package com.brivitra.member.share.stored.model;

public enum  MbrStoredType {

    /**
     * 储值交易类型
     */
    RECHARGE("充值", (byte) 0x1),
    CONSUMER("消费", (byte) 0x2),
    REFUND("退款",(byte)0x3),
    RECHARGE_GIFT("充值赠送",(byte)0x4);

    public final String name;
    public final byte value;

    MbrStoredType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Scans the four constants for a matching code, so 0 or any code above 4 returns null.
     */
    public static MbrStoredType getStoredType(byte value) {
        for (MbrStoredType storedRulesTransactionType : values()) {
            if (storedRulesTransactionType.value == value) {
                return storedRulesTransactionType;
            }
        }
        return null;
    }
}
