/*
 * Maps the integer codes 0 and 1 to N and Y, each with a Chinese label. getTypeByCode scans
 * values() and returns null for any other code, for example 2.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import java.util.Objects;

/**
 * 预付卡枚举
 *
 */
public enum  SupportPrepayment {
    N(0, "实体特约商户"),
    Y(1, "网络特约商户");

    public final int  code;
    public final String name;

    SupportPrepayment(int code, String name){
        this.code = code;
        this.name = name;
    }

    public static SupportPrepayment getTypeByCode(int code) {
        Objects.requireNonNull(code);
        for (SupportPrepayment supportPrepayment : SupportPrepayment.values()) {
            if (supportPrepayment.code == code) {
                return supportPrepayment;
            }
        }
        return null;
    }
}
