/*
 * Maps two management kinds to integers and back; code holds the label.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

public enum DirectManagement {
    PROVINCE_DIRECT("省直管", 1),
    BRANCH_DIRECT("分公司直管", 2),;

    public final String code;
    public final Integer value;

    DirectManagement(String code, Integer value) {
        this.code = code;
        this.value = value;
    }
    /**
     * Integer.equals compares by value, so 2 gives BRANCH_DIRECT; null or any other number gives
     * null.
     */
    public static DirectManagement getByValue(Integer value) {
        for (DirectManagement directManagement : values()) {
            if (directManagement.value.equals(value)) {
                return directManagement;
            }
        }
        return null;
    }
}
