/*
 * Defines the three form steps, each with a code from 1 to 3 and a section key. getStep turns a
 * code into its step, and createPufaBankInfo switches on the step.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service;

/**
 * 填写浦发银行信息时的步骤
 */
public enum PufaBankStep {

    BASIC_INFO(1, "merchant"),

    DETAIL_INFO(2, "merchantDetail"),

    ACCOUNT_INFO(3, "bankAccount");

    public final int code;

    public final String value;

    PufaBankStep(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 根据编码获取枚举
     */
    public static PufaBankStep getStep(Integer code) {
        for (PufaBankStep pufaBankStep : PufaBankStep.values()) {
            // The int code is boxed for equals, so the values are compared. A code such as 4
            // throws IllegalArgumentException, and a null code throws NullPointerException.
            if (code.equals(pufaBankStep.code)) {
                return pufaBankStep;
            }
        }
        throw new IllegalArgumentException();
    }

}
