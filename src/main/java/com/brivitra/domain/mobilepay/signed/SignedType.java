/*
 * Signing channels, each with a Chinese label and an Integer value from 1 to 6. getByValue
 * compares with Integer.equals, so 6 gives MYBANK, while 0, 7 or null give null.
 */
package com.brivitra.domain.mobilepay.signed;

/**
 * 签约类型
 *
 */
public enum SignedType {

    WEIXIN("微信", 1),
    ALIPAY("支付宝", 2),
    BEST("翼支付", 3),
    LKL("拉卡拉", 4),
    LKLPOLY("拉卡拉聚合", 5),
    MYBANK("网商银行", 6);

    public final String code;

    public final Integer value;

    private SignedType(String code, Integer value) {
        this.code = code;
        this.value = value;
    }

    public static SignedType getByValue( Integer value){
        SignedType[] values = SignedType.values();

        for(SignedType type : values){
            if(type.value.equals(value)) return type;
        }

        return null;
    }
}
