/*
 * Maps the numeric values 0 and 1 onto ENABLE and DISABLE, each with a Chinese label in code;
 * Store does not use this type, because its nested Store.Status shadows it there.
 */
package com.brivitra.merchant.domain.model;

import org.apache.commons.lang3.Validate;

public enum Status {

    ENABLE("启用", 0),
    DISABLE("禁用", 1);

    public final String code;

    public final int value;

    Status(String code, int value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Linear scan over the constants; getStatus(1) returns DISABLE, and any value other than 0 or
     * 1 throws IllegalArgumentException instead of returning null.
     */
    public static Status getStatus(int currentStatus) {
        Validate.notNull(currentStatus);
        for (Status status : Status.values()) {
            if (status.value == currentStatus) {
                return status;
            }
        }
        throw new IllegalArgumentException("状态为空");
    }
}
