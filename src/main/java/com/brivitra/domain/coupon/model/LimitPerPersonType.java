/*
 * Per-customer claim limit setting: UN_LIMIT (code 1) means no cap, and UPPER_LIMIT (code 2) means
 * a specified upper limit applies.
 */
package com.brivitra.domain.coupon.model;

/**
 * 顾客领取设置限制类型
 *
 */
public enum LimitPerPersonType {

    UN_LIMIT("不限", (byte) 1),
    UPPER_LIMIT("指定上限", (byte) 2);

    LimitPerPersonType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }
    /**
     * Scans values() with Byte.equals, so a code outside 1 and 2, or null, yields null instead of
     * an exception.
     */
    public static LimitPerPersonType get(Byte code) {
        for (LimitPerPersonType back : LimitPerPersonType.values()) {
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
