/*
 * Fund modes of an Alipay order, each with a label and a code.
 */
package com.brivitra.domain.applets.model;

/**
 * 支付宝订单资金类型
 */
public enum AliOrderFundType {

    PREAUTH("预授权", "PREAUTH"),
    WITHHOLD("信用免押", "WITHHOLD");

    /**
     * This field holds the label, while name() still returns the constant name.
     */
    public final String name;
    public final String code;

    AliOrderFundType(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Looks up by code, e.g. "WITHHOLD"; unknown codes throw.
     */
    public static AliOrderFundType getType(String code){
        for (AliOrderFundType type : values()) {
            if (type.code.equals(code)){
                return type;
            }
        }
        throw new IllegalStateException("订单资金类型异常");
    }
}
