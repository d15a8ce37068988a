/*
 * Pairs each pay entry with a display name and an integer code, and maps a stored code back to its
 * constant by a linear scan.
 */
package com.brivitra.domain.payment.service.pay.payment.model.paychannel;

/**
 * 商家已开通的支付入口
 *
 */
public enum PayEntry {
    /**
     * WAIT carries code -1, below the 0 to 5 codes of the other entries.
     */
    WAIT("未选支付入口",-1),
    WXPAY("微信支付",0),
    ALIPAY("支付宝",1),
    CARDPAY("银行卡",2),
    BESTPAY("翼支付",3),
    LBFPAY("乐百分分期",4),
    UNIONPAY("银联二维码", 5);

    private String name;
    private int code;

    private PayEntry(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public static PayEntry getPayEntryByCode(int code) {
        PayEntry[] entries = values();
        for (PayEntry payEntrys : entries) {
            if (payEntrys.code == code) {
                return payEntrys;
            }
        }
        // Any unlisted code, for example 6, yields null, so callers must check the result.
        return null;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
