/*
 * Platforms a notice targets, each with a display name and a byte code stored in the plat column.
 * getTypeByCode returns null for an unmatched code, and Notice turns that into
 * PlatTypeNotMatchException.
 */
package com.brivitra.publish.domain.model;

public enum PlatType {

    AGENT("运营商平台",(byte)0),
    MERCHANT("商户平台",(byte)1);

    PlatType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    private String name;

    private Byte code;

    public static PlatType getTypeByCode(Byte code) {
        for (PlatType type : PlatType.values()) {
            // Byte.equals needs a Byte with the same value. For example, (byte)1 gives MERCHANT;
            // null or 2 gives null.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public Byte getCode() {
        return code;
    }

}
