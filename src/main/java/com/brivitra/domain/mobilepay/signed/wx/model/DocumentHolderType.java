/*
 * Maps a document-holder digit string to its enum constant; here code holds the display label and
 * value holds the digit.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

/**
 * 证件持有人
 */
public enum DocumentHolderType {

    LEGAL_PERSON("法人", "1"),
    MANAGER("经办人", "2"),;

    public final String code;
    public final String value;

    DocumentHolderType(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Matches on value, not on code, so "2" returns MANAGER, while null, "法人" or any unknown
     * string returns null.
     */
    public static DocumentHolderType getByValue(String value) {
        for (DocumentHolderType documentHolderType : DocumentHolderType.values()) {
            if (documentHolderType.value.equals(value)) {
                return documentHolderType;
            }
        }
        return null;
    }
}
