/*
 * Coupon usage window: ALL (1) covers every time slot, and INTERVAL (2) limits use to fixed time
 * slots.
 */
package com.brivitra.domain.coupon.model;

/**
 * 使用类型
 *
 */
public enum UseType {

    ALL("全部时段", (byte) 1),
    INTERVAL("固定时段", (byte) 2);

    UseType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Any code other than 1 or 2, or null, makes the lookup return null.
     */
    public static UseType get(Byte code) {
        for (UseType back : UseType.values()) {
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
