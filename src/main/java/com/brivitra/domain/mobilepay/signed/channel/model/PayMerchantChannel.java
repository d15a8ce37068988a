/*
 * Records whether a merchant has signed up for one pay channel, keyed by a numeric channel id and
 * a MerchantId. The signed state is an enum, and its byte value is what gets stored. After
 * construction, signed and unSigned are the only ways to change that state.
 */
package com.brivitra.domain.mobilepay.signed.channel.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import org.apache.commons.lang3.Validate;

/**
 * 商户已开通的支付渠道
 */
public class PayMerchantChannel extends Entity<PayMerchantChannelId> {
    private Integer payChannelId;
    //商户id
    private MerchantId merchantId;
    //是否签约该微信平台
    private Status signed;

    public enum Status {
        /**
         * The stored byte values are 0 for signed and 1 for not signed, so a stored 0 means
         * signed, not "false".
         */
        SIGNED("已签约",(byte)0),
        NO_SIGNED("未签约",(byte)1);
        public final String name;
        public final Byte value;
        Status(String name,Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans every constant for a matching byte, so 1 gives NO_SIGNED. A null input fails in
         * Validate.notNull with a NullPointerException, and an unmatched byte such as 2 throws
         * IllegalArgumentException.
         */
        public static Status getWxStatus(Byte currentWxStatus) {
            Validate.notNull(currentWxStatus);
            for(Status status:Status.values()){
                if(status.value.equals(currentWxStatus)){
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    public void signed(){
        this.signed = Status.SIGNED;
    }

    public void unSigned() {
        this.signed = Status.NO_SIGNED;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Status getSigned() {
        return signed;
    }

    public PayMerchantChannel(Integer payChannelId, MerchantId merchantId, Status signed) {
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
        this.signed = signed;
    }
}
