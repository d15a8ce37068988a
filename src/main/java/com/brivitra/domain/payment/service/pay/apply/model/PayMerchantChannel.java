/*
 * Models a merchant's enrolment in one payment channel as an entity keyed by a
 * PayMerchantChannelId, holding the channel, the merchant and a signed flag. Instances are either
 * rebuilt from storage with their id already set, or built fresh without an id and given one when
 * the repository saves them. The nested IsSigned enum maps the flag to and from the byte kept in
 * storage.
 */
package com.brivitra.domain.payment.service.pay.apply.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.apply.model.PayMerchantChannelId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Objects;

/**
 * 功能：支付商户渠道
 **/
public class PayMerchantChannel extends Entity<PayMerchantChannelId> {

    /**
     * 支付渠道
     **/
    private PayChannelId payChannelId;

    /**
     * 商户id
     **/
    private MerchantId  merchantId;


    /**
     * 是否签约
     **/
    private IsSigned isSigned;


    public PayMerchantChannel(PayMerchantChannelId payMerchantChannelId, PayChannelId payChannelId, MerchantId merchantId, IsSigned isSigned) {
        this.setId(payMerchantChannelId);
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
        this.isSigned = isSigned;

    }

    /**
     * Used for a new enrolment: no id is set here and the flag starts as NOT_SIGNED, so saving it
     * records an unsigned channel.
     */
    public PayMerchantChannel(PayChannelId payChannelId, MerchantId merchantId) {
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
        this.isSigned = IsSigned.NOT_SIGNED;

    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public IsSigned getIsSigned() {
        return isSigned;
    }

    /**
     * Like the two-argument constructor but with a flag chosen by the caller; the id is still left
     * unset.
     */
    public PayMerchantChannel(PayChannelId payChannelId, MerchantId merchantId, IsSigned isSigned) {
        this.payChannelId = payChannelId;
        this.merchantId = merchantId;
        this.isSigned = isSigned;
    }

    public enum IsSigned{

        /**
         * 未签约 [0:未签约,1:已签约]
         */
        NOT_SIGNED("未签约",(byte)0),
        /**
         * 已签约 [0:未签约,1:已签约]
         */
        SIGNED("已签约",(byte)1);


        public final String name;
        /**
         * Byte held in the storage column: 0 for NOT_SIGNED, 1 for SIGNED.
         */
        public final Byte value;

        IsSigned(String name, Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * given byte under Objects.equals, so a stored 1 maps to SIGNED.
         */
        public static IsSigned getSigned(Byte isSigned){

            for (IsSigned returnStatus : IsSigned.values()) {

                if (Objects.equals(returnStatus.value ,isSigned)) {
                    return returnStatus;
                }
            }
            throw null;

        }

    }

}
