/*
 * Certificate types in which code holds the Chinese label and value holds the stored digit;
 * getByValue searches by the digit.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

/**
 * 证件类型
 */
public enum TypeOfCertificate {
    ID_CARD("身份证", "1"),
    PASSPORT("护照", "2"),
    HK_MACAO_PASS("港澳居民来往内地通行证", "3"),
    TAIWAN_PASS("台湾居民来往大陆通行证", "4");

    public final String code;
    public final String value;

    TypeOfCertificate(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 按存储的值查找，未知或 null 返回 null
     */
    public static TypeOfCertificate getByValue(String value) {
        for (TypeOfCertificate typeOfCertificate : TypeOfCertificate.values()) {
            // Matches value, not code: "3" gives HK_MACAO_PASS, while a label text returns null.
            if (typeOfCertificate.value.equals(value)) {
                return typeOfCertificate;
            }
        }
        return null;
    }
}
