/*
 * On or off state, stored as byte 0 or 1.
 */
package com.brivitra.domain.shared.model;

/**
 * 启用状态
 */
public enum Enable {
    DISABLE((byte) 0),
    ENABLE((byte) 1);

    public final byte value;

    Enable(byte value) {
        this.value = value;
    }

    public static Enable getEnable(Byte value) {
        // Checked before the loop, because comparing a null Byte with a byte would unbox it and
        // throw; codes other than 0 and 1 also give null.
        if (value == null) {
            return null;
        }
        for (Enable enable : values()) {
            if (enable.value == value) {
                return enable;
            }
        }
        return null;
    }
}
