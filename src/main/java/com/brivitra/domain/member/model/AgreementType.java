/*
 * Agreement flag with AGREE as byte 1 and DISAGREE as byte 0; the fields are public and there are
 * no getters.
 */
package com.brivitra.domain.member.model;

/**
 * ClassName: AgreementType
 * Description:
 * 是否同意
 */


public enum  AgreementType {


    AGREE("同意", (byte) 1),
    DISAGREE("不同意", (byte) 0);


    public String name;
    public byte value;


    AgreementType(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Compares primitive bytes with ==, so the argument cannot be null; any value besides 0 and 1
     * returns null.
     */
    public static AgreementType getAgreementType(byte value) {
        for (AgreementType agreementType : AgreementType.values()) {
            if (agreementType.value == value) {
                return agreementType;
            }
        }
        return null;
    }

}
