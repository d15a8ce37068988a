/*
 * Refund support flag where YES is stored as code 0 and NO as code 1, unlike REMIND, AGREE or
 * ENABLE, which use 1 for the positive case.
 */
package com.brivitra.domain.coupon.model;

/**
 * 是否支持退款
 *
 */
public enum SupportRefunds {

    YES("支持退款", (byte) 0),
    NO("不支持退款", (byte) 1);

    SupportRefunds(String name, Byte code) {
        this.name = name;
        this.code = code;
    }
    /**
     * Returns null when the code is neither 0 nor 1.
     */
    public static SupportRefunds get(Byte code) {
        for (SupportRefunds back : SupportRefunds.values()) {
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
