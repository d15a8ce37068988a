/*
 * Maps the deleted flag between a stored byte (0 or 1) and a constant with a label.
 */
package com.brivitra.member.share.stored.model;

import java.util.Objects;

public enum IsDelete {
    /**
     * 是否删除
     */
    NOTDELETE("不删除", (byte) 0),
    DELETE("删除", (byte) 1);

    public final String name;
    public final byte value;

    IsDelete(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Objects.equals boxes both bytes and compares them by value, so getDelete((byte) 1) returns
     * DELETE; any byte other than 0 or 1 returns null.
     */
    public static IsDelete getDelete(byte value) {
        for (IsDelete delete : values()) {
            if (Objects.equals(delete.value, value)) {
                return delete;
            }
        }
        return null;
    }
}
