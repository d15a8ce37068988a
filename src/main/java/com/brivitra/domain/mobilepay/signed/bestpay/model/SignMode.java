/*
 * Best Pay signing modes stored as Integer 0 and 1 and mapped back by getByValue.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

/**
 * 翼支付签约方式：服务商模式、商户模式
 */
public enum SignMode {
    ISV_MODE(0),
    MERCHANT_MODE(1);

    public final Integer value;

    SignMode(Integer value) {
        this.value = value;
    }

    /**
     * 按存储值取签约方式；null 或无对应时为 null
     */
    public static SignMode getByValue(Integer value) {
        for (SignMode signMode : values()) {
            // Integer.equals compares values, so any boxed 1 matches MERCHANT_MODE, and null never
            // matches.
            if (signMode.value.equals(value)) {
                return signMode;
            }
        }
        return null;
    }
}
