/*
 * Payment entry kinds, each with a label and a byte code from -1 to 6, where WAIT marks no entry
 * chosen.
 */
package com.brivitra.domain.shared.model;

/**
 * 支付入口
 */
public enum PayEntry {
    WAIT("未选支付入口", -1),
    WXPAY("微信支付", 0),
    ALIPAY("支付宝", 1),
    CARDPAY("银行卡", 2),
    BESTPAY("翼支付", 3),
    LBFPAY("乐百分分期", 4),
    UNIONPAY("银联二维码", 5),
    MSCARDPAY("会员卡支付", 6);

    public final String name;

    public final byte value;

    PayEntry(String name, int value) {
        this.name = name;
        this.value = (byte) value;
    }

    public static PayEntry getPayEntry(int value) {
        for (PayEntry payEntry : values()) {
            // The byte code is widened to int for the comparison, so -1 finds WAIT and any unknown
            // code gives null.
            if (payEntry.value == value) {
                return payEntry;
            }
        }
        return null;
    }
}
