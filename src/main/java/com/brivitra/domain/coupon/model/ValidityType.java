/*
 * Coupon validity mode: FIXED_DATE (1) uses specified dates, and EFFECT_DAYS (2) uses a number of
 * valid days.
 */
package com.brivitra.domain.coupon.model;

/**
 * 有效类型
 *
 */
public enum ValidityType {

    FIXED_DATE("指定日期", (byte) 1),
    EFFECT_DAYS("有效天数", (byte) 2);

    ValidityType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Linear scan with Byte.equals; a code outside 1 and 2, or null, returns null.
     */
    public static ValidityType get(Byte code) {
        for (ValidityType back : ValidityType.values()) {
            if (back.code.equals(code)) {
                return back;
            }
        }
        return null;
    }

    public String name;

    public Byte code;


    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
