/*
 * Lists payment methods with display names and integer codes 1 to 5; getPayTypeByCode resolves a
 * stored code to its constant.
 */
package com.brivitra.domain.payment.orderpay.model;

/**
 * 支付方式
 */
public enum PayType {

    SCAN_PAY("扫码支付",1),
    MICRO_PAY("公众号支付",2),
    POS_PAY("POS(拉卡拉支付/银联商务)",3),
    INSTALLMENT_PAY("分期支付",4),
    ALI_PAY_FUND_AUTH("预授权",5);

    private String name;
    private int code;

    PayType(String name,int code){
        this.name=name;
        this.code=code;
    }

    public static PayType getPayTypeByCode(int code){

        for (PayType type : PayType.values()) {
            if(type.code == code){
                return type;
            }
        }
        // No constant uses 0, so a code of 0, like any value outside 1..5, resolves to null and
        // callers must check for it.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
