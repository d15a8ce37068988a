/*
 * Verification flag in which code is the Chinese label and value is the stored byte; the lookup
 * goes by the byte.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

/**
 * 微信认证状态
 */
public enum VerifyStatus {
    NOT_SIGNED("未认证", (byte) 0),
    SIGNED("已认证", (byte) 1);

    public final String code;
    public final Byte value;

    VerifyStatus(String code, Byte value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 按存储的值查找，未知或 null 返回 null
     */
    public static VerifyStatus getByValue(Byte value) {
        for (VerifyStatus verifyStatus : VerifyStatus.values()) {
            // For example, (byte) 1 gives SIGNED and (byte) 0 gives NOT_SIGNED, while any other
            // byte or null returns null.
            if (verifyStatus.value.equals(value)) {
                return verifyStatus;
            }
        }
        return null;
    }
}
