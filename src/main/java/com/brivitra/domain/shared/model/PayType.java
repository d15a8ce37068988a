/*
 * Payment types with a label and a byte code from 1 to 6; no constant stands for "none", so a
 * missing type is a null reference.
 */
package com.brivitra.domain.shared.model;

/**
 * 支付方式
 */
public enum PayType {
    SCAN_PAY("扫码支付", 1),
    MICRO_PAY("公众号支付", 2),
    POS_PAY("POS(拉卡拉支付/银联商务)", 3),
    INSTALLMENT_PAY("分期支付", 4),
    ALI_PAY_FUND_AUTH("预授权", 5),
    FACE_PAY("刷脸支付", 6);

    public final String name;

    public final byte value;

    PayType(String name, int value) {
        this.name = name;
        this.value = (byte) value;
    }

    /**
     * Searches in order and returns null for any code outside 1 to 6, such as 0.
     */
    public static PayType getPayType(int value) {
        for (PayType payType : values()) {
            if (payType.value == value) {
                return payType;
            }
        }
        return null;
    }
}
