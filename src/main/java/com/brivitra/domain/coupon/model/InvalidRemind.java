/*
 * Two-valued remind flag, with NOT_REMIND stored as byte 0 and REMIND as byte 1, each with a
 * display label.
 */
package com.brivitra.domain.coupon.model;

/**
 * 是否提醒
 *
 */
public enum InvalidRemind {

    NOT_REMIND("不提醒", (byte) 0),
    REMIND("提醒", (byte) 1);

    InvalidRemind(String name, Byte code) {
        this.name = name;
        this.code = code;
    }
    /**
     * Returns null for any code other than 0 or 1, and for null.
     */
    public static InvalidRemind get(Byte code) {
        for (InvalidRemind back : InvalidRemind.values()) {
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
