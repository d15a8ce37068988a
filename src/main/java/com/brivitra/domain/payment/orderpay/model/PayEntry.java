/*
 * Lists payment entry points, each pairing a display name with an integer code; getPayEntryByCode
 * turns a stored code back into its constant.
 */
package com.brivitra.domain.payment.orderpay.model;

/**
 * 支付入口
 */
public enum PayEntry {

    /**
     * WAIT uses -1 so that an unchosen entry stays distinct from the real entries, which run from
     * 0 to 5.
     */
    WAIT("未选支付入口",-1),
    WXPAY("微信支付",0),
    ALIPAY("支付宝",1),
    CARDPAY("银行卡",2),
    BESTPAY("翼支付",3),
    LBFPAY("乐百分分期",4),
    UNIONPAY("银联二维码",5);

    private String name;
    private int code;

    PayEntry(String name,int code) {
        this.name = name;
        this.code = code;

    }

    public static PayEntry getPayEntryByCode(int code){

        for (PayEntry payEntrys : PayEntry.values()) {
            if(payEntrys.code == code){
                return payEntrys;
            }
        }
        // Any code outside -1..5 ends here, so callers get null rather than an exception.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
