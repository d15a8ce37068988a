/*
 * Enable flag stored as a byte: 0 means DISABLE and 1 means ENABLE.
 */
package com.brivitra.member.share.member.model;

import java.util.Objects;

public enum CustomEnable {

    DISABLE("禁用", (byte)0),
    ENABLE("启用", (byte)1);

    public final String name;
    public final byte value;

    CustomEnable(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Objects.equals boxes both bytes and compares their values, so it matches exactly as ==
     * would. Unknown bytes return null.
     */
    public static CustomEnable getEnable(byte value) {
        for (CustomEnable s:values()) {
            if (Objects.equals(s.value, value)) {
                return s;
            }
        }

        return null;
    }

}
