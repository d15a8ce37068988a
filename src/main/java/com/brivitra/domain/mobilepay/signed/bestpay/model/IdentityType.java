/*
 * Names the image types used for identity and store photos, each with a code and a Chinese label,
 * and finds a type from its code.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

/**
 * 影像类型
 */
public enum IdentityType {
    /**
     * ID                               //身份证正面照片
     * ID_BACK                          //身份证反面面照片
     * BUSINESS_LICENSE                 //营业执照
     * STORE_SIGNBOARD                  //店铺招牌
     * STORE_INTERIOR                   //店铺内景
     */
    ID("ID", "身份证正面照片"),
    ID_BACK("ID_BACK", "身份证反面面照片"),
    BUSINESS_LICENSE("BUSINESS_LICENSE", "营业执照"),
    STORE_SIGNBOARD("STORE_SIGNBOARD", "店铺招牌"),
    STORE_INTERIOR("STORE_INTERIOR", "店铺内景"),
    ;
    public final String code;
    public final String name;

    IdentityType(String code, String name) {
        this.code = code;
        this.name = name;
    }
    /**
     * Linear, case-sensitive match on code; an unknown or null code returns null, so "ID_BACK"
     * gives ID_BACK while "id" gives null.
     */
    public static IdentityType getByCode(String code) {
        for (IdentityType identityType : values()) {
            if (identityType.code.equals(code)) {
                return identityType;
            }
        }
        return null;
    }
}
