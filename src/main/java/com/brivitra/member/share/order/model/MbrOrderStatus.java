/*
 * Lists the member order states with a label and an integer code from 0 to 6. It maps a code back
 * to a state and decides which states still accept a refund.
 */
package com.brivitra.member.share.order.model;

import java.util.Objects;

/**
 * <p>
 * 说明:会员订单状态
 * </p>
 **/
public enum MbrOrderStatus {
    NOT_PAID("未支付",0),
    PAID("支付成功",1),
    CANCELLED("已撤销",2),
    REFUNDED("已全额退款",3),
    FAILED("支付失败",4),
    PARTIAL_REFUNDED("部分退款",5),
    CLOSED("已关闭",6);
    public final String name;
    public final Integer value;

    MbrOrderStatus(String name, Integer value) {
        this.name = name;
        this.value = value;
    }
    /**
     * Linear scan by code. A null or out-of-range code such as 7 yields null, so callers must
     * check the result.
     */
    public static final MbrOrderStatus of(Integer value) {
        for (MbrOrderStatus status : values()) {
            if (Objects.equals(status.value, value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Only PAID and PARTIAL_REFUNDED return true. REFUNDED, every other state and null all give
     * false, so a fully refunded order cannot be refunded again.
     */
    public static final boolean canRefund(MbrOrderStatus status) {
        if (status == null) {
            return false;
        }
        switch (status) {
            case PAID:
            case PARTIAL_REFUNDED:
                return true;
            default:
                return false;
        }
    }
}
