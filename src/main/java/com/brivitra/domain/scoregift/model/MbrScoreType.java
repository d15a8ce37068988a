/*
 * Pairs each member score flow type with a display name and a byte code, and getScoreType maps a
 * stored byte back to its constant.
 */
package com.brivitra.domain.scoregift.model;

/**
 * 会员积分流水类型
 */
public enum MbrScoreType {

    STORGE_CARD_CONSUMPTION("储值卡消费", (byte) 0x1),
    EXCHANGE("兑换", (byte) 0x2),
    REFUND("退款", (byte) 0x3),
    RECHARGE_GIFT("充值赠送", (byte) 0x4),
    OTHER_CONSUMPTION("消费", (byte) 0x5);

    public final String name;
    public final byte value;

    MbrScoreType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns null for a byte that matches no constant, such as 0.
     */
    public static MbrScoreType getScoreType(byte value) {
        for (MbrScoreType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
