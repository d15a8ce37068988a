/*
 * Lists the ways an order can be closed, each with a label and a byte code from 1 to 4.
 */
package com.brivitra.domain.applets.model;

import java.util.Objects;

/**
 * @Filename ScenicAppletsOrderCloseType.java
 *
 */
public enum ScenicAppletsOrderCloseType {
    /**
     * Codes line up with the CLOSE group in ScenicAppletsOrderSecStatus: 50 plus a close code
     * gives that sub-status code, so 2 gives 52, CLOSE_MERCHANT.
     */
    CUSTOMER_CLOSE("用户取消",(byte) 1),
    MERCHANT_CLOSE("商户取消",(byte) 2),
    AUTO_CLOSE("自动取消",(byte) 3),
    ANNUL_CLOSE("商户撤销",(byte) 4),
    ;
    public final String value;
    public final Byte code;

    ScenicAppletsOrderCloseType(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Null or unmatched codes, including 0, return null.
     */
    public static ScenicAppletsOrderCloseType getCloseType(Byte code) {
        for (ScenicAppletsOrderCloseType closeType:ScenicAppletsOrderCloseType.values()) {
            if (Objects.equals(closeType.code, code)) {
                return closeType;
            }
        }
        return null;
    }
}
