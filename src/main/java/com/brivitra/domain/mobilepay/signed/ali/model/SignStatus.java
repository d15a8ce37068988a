/*
 * Holds the byte stored for a signed channel. SIGNED, code 0, is the only constant, and there is
 * no reverse lookup.
 */
package com.brivitra.domain.mobilepay.signed.ali.model;

/**
 * 商户支付渠道的签约状态（in_pay_merchant_channel.is_signed：0 已签约）
 */
public enum SignStatus {
    SIGNED((byte) 0);

    private final Byte code;

    SignStatus(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
