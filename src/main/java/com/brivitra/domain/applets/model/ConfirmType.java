/*
 * Whether the rent was changed, with a label and a byte code.
 */
package com.brivitra.domain.applets.model;

public enum ConfirmType {

    /**
     * 没有修改租金
     */
    NO_HAVE("没有修改租金", (byte)0),

    /**
     * 修改租金
     */
    HAVE("修改租金", (byte)1);


    public final String value;
    public final Byte code;

    ConfirmType(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Unboxes the Byte field.
     */
    public byte getCode() {
        return this.code;
    }

}
