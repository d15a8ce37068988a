/*
 * Best Pay application types stored as the strings "0" and "1", converted back by getByValue.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

/**
 * 翼支付申请类型：存量商户、个人商户
 */
public enum ApplicationType {
    STOCK("0"),
    PERSONAL("1");

    /**
     * Public and final, so callers read the stored string directly.
     */
    public final String value;

    ApplicationType(String value) {
        this.value = value;
    }

    /**
     * 按存储值取申请类型；null 或无对应时为 null
     */
    public static ApplicationType getByValue(String value) {
        for (ApplicationType applicationType : values()) {
            // The constant's value is the receiver, so a null input never throws; "1" gives
            // PERSONAL.
            if (applicationType.value.equals(value)) {
                return applicationType;
            }
        }
        return null;
    }
}
