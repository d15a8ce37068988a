/*
 * Billing rules of goods, each with a label and a byte code: 1 bills immediately, 0 on timeout.
 */
package com.brivitra.domain.applets.model;

/**
 * 计费规则
 */
public enum GoodsRounding {

    /**
     * 立即计费
     */
    IMMEDIATELY("立即计费", (byte)1),

    /**
     * 超时计费
     */
    UN_IMMEDIATELY("超时计费", (byte)0);

    public final String value;
    public final byte code;

    GoodsRounding(String value, byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Matches by code; unknown codes throw IllegalStateException.
     */
    public static GoodsRounding getComputeRule(byte code){
        for (GoodsRounding computeRule : values()) {
            if (computeRule.code == code){
                return computeRule;
            }
        }
        throw new IllegalStateException("计费规则状态异常");
    }
}
