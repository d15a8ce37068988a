/*
 * Records whether one merchant is signed to one payment channel, keyed by channel id and merchant
 * id. After construction the signed state changes only through signed() and unSigned(), and Status
 * maps it to and from the stored byte.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import lombok.Getter;
import org.apache.commons.lang3.Validate;

/**
 * 商户支付渠道
 */
@Getter
public class PayMerchantChannel extends Entity<PayMerchantChannelId> {

    /**
     * 支付渠道id
     */
    private Integer payChannelId;

    /**
     * 商户信息
     */
    private MerchantId merchantId;

    /**
     * 是否签约
     */
    private Status signed;

    public void signed(){
        signed = Status.SIGNED;
    }

    public void unSigned(){
        signed = Status.NO_SIGNED;
    }
    public PayMerchantChannel(Integer payChannelId, MerchantId merchantId, Status signed) {
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
        this.signed = signed;
    }


    /**
     * 签约状态
     */
    public static enum Status {

        /**
         * Stored byte values: SIGNED is 0 and NO_SIGNED is 1, so a stored 0 means signed.
         */
        SIGNED("已签约", (byte) 0), NO_SIGNED("未签约", (byte) 1);

        public final String name;

        public final Byte value;

        private Status(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans both constants in turn; a null byte fails Validate.notNull, and a value such as 2
         * matches nothing and ends in IllegalArgumentException.
         */
        public static PayMerchantChannel.Status getWxStatus(Byte currentWxStatus) {
            Validate.notNull(currentWxStatus);
            for (PayMerchantChannel.Status status : PayMerchantChannel.Status.values()) {
                if (status.value.equals(currentWxStatus)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }
}
