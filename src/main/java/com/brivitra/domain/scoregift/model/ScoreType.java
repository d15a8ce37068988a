/*
 * Byte codes 1 to 3 tag score entries as consumption, exchange or refund, and getScoreType maps a
 * code back.
 */
package com.brivitra.domain.scoregift.model;

public enum ScoreType {
    CONSUMPTION("消费", (byte)0x01),
    EXCHANGE("兑换", (byte)0x02),
    REFUND("退款", (byte)0x03);

    public String name;
    public byte value;

    ScoreType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan; a code outside 1 to 3, such as 0, returns null.
     */
    public static ScoreType getScoreType(byte value) {
        for (ScoreType scoreType : ScoreType.values()) {
            if (scoreType.value == value) {
                return scoreType;
            }
        }
        return null;
    }
}
