/*
 * Lists billing rules, charge at once or charge after overtime, each with a primitive byte code
 * that getComputeRule resolves.
 */
package com.brivitra.domain.applets.model;

/**
 * @Filename ScenicStoreGoodsComputeRule.java
 *
 */
public enum ScenicStoreGoodsComputeRule {
    /**
     * Constants are declared out of code order, so IMMEDIATELY has ordinal 0 but code 1.
     */
    IMMEDIATELY("立即计费",(byte) 1),
    UN_IMMEDIATELY("超时计费",(byte) 0),
    ;
    public final String value;
    public final byte code;

    ScenicStoreGoodsComputeRule(String value, byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Any code other than 0 or 1 throws IllegalStateException.
     */
    public static ScenicStoreGoodsComputeRule getComputeRule(int code) {
        for (ScenicStoreGoodsComputeRule computeRule : values()) {
            if (computeRule.code == code) {
                return computeRule;
            }
        }
        throw new IllegalStateException("计费规则状态异常");
    }
}
