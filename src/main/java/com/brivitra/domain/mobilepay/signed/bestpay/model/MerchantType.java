/*
 * Pairs the two merchant kinds with integer values and resolves a kind from its value.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

public enum MerchantType {
    BUSINESS_BUSINESS("企业商户", 1),
    PERSONAL_BUSINESS("个人商户", 2),
    ;

    public final String code;
    public final Integer value;

    MerchantType(String code, Integer value) {
        this.code = code;
        this.value = value;
    }
    /**
     * Returns null for null or unmatched input; 1 gives BUSINESS_BUSINESS.
     */
    public static MerchantType getByValue(Integer value) {
        for (MerchantType merchantType : values()) {
            if (merchantType.value.equals(value)) {
                return merchantType;
            }
        }
        return null;
    }
}
