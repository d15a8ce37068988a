/*
 * Maps account status to a byte value, 0 for enabled and 1 for disabled. getStatus turns a stored
 * int back into the constant.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.commons.lang3.Validate;

/**
 * 状态 0正常 1 禁用
 */
public enum Status {

    ENABLE("启用", (byte) 0),
    DISABLE("禁用", (byte) 1);


    public final String code;


    public final byte value;


    Status(String code, byte value) {
        this.code = code;
        this.value = value;
    }

    public static Status getStatus(int currentStatus) {
        Validate.notNull(currentStatus);

        // Each byte value is widened to int before comparison; for example, 1 returns DISABLE.
        for (Status status : Status.values()) {
            if (status.value == currentStatus) {
                return status;
            }
        }
        // Any unmatched value, such as 2 or -1, throws IllegalArgumentException.
        throw new IllegalArgumentException("状态为空");
    }
}
