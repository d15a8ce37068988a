/*
 * Maps the operator platform to byte code 0 and the merchant platform to 1, and finds the platform
 * for a stored code.
 */
package com.brivitra.domain.publish.model;

public enum PlatType {
    AGENT("运营商平台", (byte) 0),
    MERCHANT("商户平台", (byte) 1),
    ;

    private String name;
    private Byte code;

    PlatType(String name, Byte code) {
        this.name = name;
        this.code = code;
    }

    public static PlatType getTypeByCode(Byte code){
        for (PlatType type : PlatType.values()) {
            // Byte.equals compares values, so a code of 2 or null matches nothing and the lookup
            // returns null.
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
