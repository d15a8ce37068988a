/*
 * Lists the member order types, recharge and consume, with codes 1 and 2, and maps a code back to
 * a type.
 */
package com.brivitra.member.share.order.model;

import java.util.Objects;

/**
 * <p>
 * 说明:会员订单类型
 * </p>
 **/
public enum MbrOrderType {
    RECHARGE("充值",1),
    CONSUME("消费",2);
    public final String name;
    public final Integer value;

    MbrOrderType(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Codes start at 1, so of(0), any other unknown code or null returns null rather than a
     * default type.
     */
    public static final MbrOrderType of(Integer value) {
        for (MbrOrderType type : values()) {
            if (Objects.equals(type.value, value)) {
                return type;
            }
        }
        return null;
    }
}
