/*
 * Pairs each payment type with a display name and an integer code, and maps a stored code back to
 * its constant by scanning values().
 */
package com.brivitra.domain.payment.service.pay.payment.model.paychannel;

/**
 * 支付方式
 *
 */
public enum PayType {
    SCAN_PAY("扫码支付", 1),
    MICRO_PAY("公众号支付", 2),
    POS_PAY("POS(拉卡拉支付/银联商务)", 3),
    INSTALLMENT_PAY("分期支付", 4),
    ALI_PAY_FUND_AUTH("预授权",5)
    ;

    private String name;
    private int code;

    PayType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public static PayType getPayTypeByCode(int code) {
        for(PayType type : PayType.values()){
            if(type.code == code){
                return type;
            }
        }
        // Codes outside 1 to 5, for example 0, return null rather than throwing an exception, so
        // callers must check.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
