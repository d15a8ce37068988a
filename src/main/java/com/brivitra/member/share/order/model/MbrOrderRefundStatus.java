/*
 * Lists the refund order states, each paired with a label and an integer code, and maps a code
 * back to its state.
 */
package com.brivitra.member.share.order.model;

import java.util.Objects;

/**
 * <p>
 * 说明:会员退款订单状态
 * </p>
 **/
public enum MbrOrderRefundStatus {
    FAILURE("失败",0),
    SUCCESSFUL("成功",1),
    PROCESSING("处理中",2);
    public final String name;
    public final Integer value;

    MbrOrderRefundStatus(String name, Integer value) {
        this.name = name;
        this.value = value;
    }
    /**
     * Scans the constants with Objects.equals, so a null or unknown code such as 3 returns null
     * instead of throwing.
     */
    public static final MbrOrderRefundStatus of(Integer value) {
        for (MbrOrderRefundStatus status : values()) {
            if (Objects.equals(status.value, value)) {
                return status;
            }
        }
        return null;
    }
}
