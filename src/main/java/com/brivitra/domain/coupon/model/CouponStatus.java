/*
 * Maps the three coupon release states (not released, releasing, stopped) to byte codes 1 to 3,
 * each with a display label.
 */
package com.brivitra.domain.coupon.model;

/**
 * 卡券状态
 *
 */
public enum CouponStatus {

    NOT_RELEASE("未投放", (byte) 1),
    RELEASE("投放中", (byte) 2),
    STOP_RELEASE("停止投放", (byte) 3);

    CouponStatus(String name,Byte code){
        this.name = name;
        this.code = code;
    }

    /**
     * Scans values() in order using Byte.equals, so an unknown code or null matches nothing and
     * the method returns null.
     */
    public static CouponStatus get(Byte code) {
        for (CouponStatus back : CouponStatus.values()) {
            if (back.code.equals(code)) {
                return back;
            }
        }
        return null;
    }

    public String name;

    public Byte code;


    /**
     * Returns the display label field, not the constant name from Enum.name().
     */
    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }
}
