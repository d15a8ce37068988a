/*
 * Enable/disable flag for a merchant on the aggregation platform, stored as byte 0 or 1 with a
 * display name.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

/**
 * 聚合平台商户状态
 */
public enum MerchantStatus {
    DISABLE((byte) 0, "禁用"),
    ENABLE((byte) 1, "启用");

    public final Byte code;
    public final String name;

    MerchantStatus(Byte code, String name) {
        this.code = code;
        this.name = name;
    }

    public static MerchantStatus getTypeByCode(Byte code) {
        for (MerchantStatus status : MerchantStatus.values()) {
            // For example, (byte) 0 gives DISABLE, while null or any other byte returns null.
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }
}
