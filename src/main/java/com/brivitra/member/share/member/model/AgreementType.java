/*
 * Agreement choice stored as a byte: AGREE is 1 and DISAGREE is 0.
 */
package com.brivitra.member.share.member.model;

public enum AgreementType {

    AGREE("同意", (byte)1),
    DISAGREE("不同意", (byte)0);

    public final String name;
    public final byte value;

    AgreementType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Linear search over values(). Any byte other than 0 or 1 yields null rather than an
     * exception.
     */
    public static AgreementType getAgreementType(byte value) {
        for (AgreementType type : values()) {
            if (type.value == value) {
                return type;
            }
        }

        return null;
    }
}
