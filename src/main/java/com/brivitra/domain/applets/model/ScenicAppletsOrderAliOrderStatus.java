/*
 * Lists outcome states, each looked up either by its byte code or by its string value. Both
 * lookups return null when nothing matches, so callers must handle null.
 */
package com.brivitra.domain.applets.model;

import java.util.Objects;

public enum ScenicAppletsOrderAliOrderStatus {
    SUCCESS("SUCCESS",(byte) 0),
    FAIL("FAIL",(byte) 1),
    UNKOWN("UNKOWN",(byte) 2),
    ;
    /**
     * Each value string equals its constant's name, so getAliOrderStatusByValue("FAIL") returns
     * FAIL; the match is case-sensitive. Both fields are package-private.
     */
    final String value;
    final Byte code;

    ScenicAppletsOrderAliOrderStatus(String value, Byte code) {
        this.value = value;
        this.code = code;
    }
    /**
     * Objects.equals lets a null code fall through the loop and return null instead of throwing.
     */
    public static ScenicAppletsOrderAliOrderStatus getAliOrderStatus(Byte code) {
        for (ScenicAppletsOrderAliOrderStatus returnType:ScenicAppletsOrderAliOrderStatus.values()) {
            if (Objects.equals(returnType.code, code)) {
                return returnType;
            }
        }
        return null;
    }

    public static ScenicAppletsOrderAliOrderStatus getAliOrderStatusByValue(String value) {
        for (ScenicAppletsOrderAliOrderStatus returnType:ScenicAppletsOrderAliOrderStatus.values()) {
            if (Objects.equals(returnType.value, value)) {
                return returnType;
            }
        }
        return null;
    }
}
