/*
 * MyBank deal types, each a two-digit string code with a display name; getTypeByCode maps a stored
 * code back.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

/**
 * 网商经营类型
 */
public enum DealType {
    ENTITY("01", "实体特约商户"),
    NETWORK("02", "网络特约商户"),
    ENTITY_AND_NETWORK("03", "实体兼网络特约商户");

    public final String code;
    public final String name;

    DealType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static DealType getTypeByCode(String code) {
        for (DealType type : DealType.values()) {
            // code is the receiver, so null input returns null without throwing; "03" gives
            // ENTITY_AND_NETWORK, while "3" matches nothing.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
