/*
 * Enumerates the kinds of points transaction, each with a label and a byte code, and resolves a
 * code back to its constant.
 */
package com.brivitra.member.share.score.model;

public enum MbrScoreType {

    /**
     * 积分类型
     */
    CONSUMER("消费", (byte) 0x1),
    EXCHANGE("兑换", (byte) 0x2),
    REFUND("退款",(byte)0x3),
    GIFT("充值赠送",(byte)0x4),
    /**
     * Still resolvable, since getScoreType((byte) 5) returns it; its label matches CONSUMER's, so
     * the labels cannot tell the two apart.
     */
    @Deprecated
    OTHER_CONSUMPTION("消费",(byte)0x5);

    public final String name;
    public final byte value;

    MbrScoreType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan over the constants; an unknown code such as 6 yields null, so callers must check
     * the result.
     */
    public static MbrScoreType getScoreType(byte value) {
        for (MbrScoreType MbrScoreType : values()) {
            if (MbrScoreType.value == value) {
                return MbrScoreType;
            }
        }
        return null;
    }
}
