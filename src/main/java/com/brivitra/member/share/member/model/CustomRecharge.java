/*
 * Byte switch for custom recharge: 0 is CLOSE and 1 is OPEND.
 */
package com.brivitra.member.share.member.model;

public enum CustomRecharge {

    CLOSE( "关闭", (byte)0),
    OPEND( "开启", (byte)1);

    public final String name;
    public final byte value;

    CustomRecharge(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the constant whose value equals the byte, or null for anything other than 0 and 1.
     */
    public static CustomRecharge getCustomRecharge(byte value) {
        for (CustomRecharge s:values()) {
            if (s.value == value) {
                return s;
            }
        }

        return null;
    }
}
