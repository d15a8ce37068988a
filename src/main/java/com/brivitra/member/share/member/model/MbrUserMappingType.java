/*
 * Kinds of user mapping keyed by byte: 0 for WX and 1 for ALIPAY.
 */
package com.brivitra.member.share.member.model;

public enum MbrUserMappingType {

    WX("微信", (byte)0),
    ALIPAY("支付宝", (byte)1);

    public final String name;
    public final byte value;

    MbrUserMappingType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the constant with the matching byte, or null when no constant matches.
     */
    public static MbrUserMappingType fromValue(byte value) {
        for (MbrUserMappingType type : values()) {
            if (type.value == value) {
                return type;
            }
        }

        return null;
    }

}
