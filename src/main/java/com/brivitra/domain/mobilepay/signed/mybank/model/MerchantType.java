/*
 * MyBank merchant types, each a zero-padded string code with a display name.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

/**
 * 网商商户类型
 */
public enum MerchantType {
    NATURE("01", "自然人"),
    INDIVIDUAL("02", "个体工商户"),
    CORPORATE("03", "企业商户");

    public final String code;
    public final String name;

    MerchantType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static MerchantType getTypeByCode(String code) {
        for (MerchantType type : MerchantType.values()) {
            // Exact string match: "02" gives INDIVIDUAL, while "2" or null falls through to null.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
