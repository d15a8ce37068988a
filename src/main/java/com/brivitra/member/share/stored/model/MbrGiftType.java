/*
 * Enumerates the kinds of gift a rule can grant, each with a label and a byte code, and looks a
 * code up again.
 */
package com.brivitra.member.share.stored.model;

public enum MbrGiftType {
    /**
     * 赠送类型
     */
    CUSTOMIZE("自定义", (byte) 0xFF),
    SCROE("赠送积分", (byte) 0x0),
    AMOUNT("赠送金额", (byte) 0x1),
    COUPON("赠送卡券",(byte)0x2);

    public final String name;
    public final byte value;

    MbrGiftType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the first constant whose code matches, or null when none does.
     */
    public static MbrGiftType getGiftType(byte value) {
        for (MbrGiftType MbrGiftType : values()) {
            if (MbrGiftType.value == value) {
                return MbrGiftType;
            }
        }
        return null;
    }
}
