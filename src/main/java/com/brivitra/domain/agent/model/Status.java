/*
 * Operator lifecycle states, each pairing a display name with its stored integer 0 to 4; getStatus
 * maps a stored integer back to its constant.
 */
package com.brivitra.domain.agent.model;

import org.apache.commons.lang3.Validate;

/**
 * Description:运营商状态
 */
public enum Status {
    //状态：0：未启用 1:待审核 2:已签约 3:过期 4:注销
    DISABLE("未启用", 0),
    CHEKING("待审核", 1),
    SIGNING("已签约", 2),
    OVERDUE("过期", 3),
    CANCELLATION("注销", 4);

    public final String name;
    public final int value;

    Status(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear scan over values(): getStatus(2) returns SIGNING, while a value outside 0 to 4, such
     * as 5, throws IllegalArgumentException.
     */
    public static Status getStatus(int currentStatus) {
        Validate.notNull(currentStatus);
        for (Status status : Status.values()) {
            if(status.value == currentStatus) {
                return status;
            }
        }
        throw new IllegalArgumentException("状态为空");
    }
}
