/*
 * Carries the data of a successful member payment: member, merchant, order, amounts, payment
 * method and operator or store details. Events come only from the nested MbrPaySuccessEventBuild.
 * Callers chain its setters in any order and then call build, which copies each field into a new
 * event. The event itself exposes only getters. serviceType classifies the payment as RECHARGE or
 * CONSUMER from payEntry, openId, mbrHasCouponId and mbrOrderId. getOperatorInfo bundles the
 * merchant, store and operator fields into an OperatorInfo.
 */
package com.brivitra.member.share.event;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.share.member.model.OperatorInfo;

import java.math.BigDecimal;
import java.util.Objects;

public class MbrPaySuccessEvent {

    /**
     * Fields are assigned only inside build, since the event class has no setters.
     */
    private Long        memberId;
    private Long        merchantId;
    private String      openId;
    private String      orderPayNumber;
    private Long        mbrOrderId;
    private BigDecimal  amount;
    private BigDecimal  realPayAmount;
    private PayEntry    payEntry;
    private PayType     payType;
    private Integer     payChannelId;
    private PayTerminal payTerminal;
    /** 抵扣优惠券ID */
    private Long        mbrHasCouponId;
    /** 操作员ID */
    private Long        merchantUserId;
    /** 门店ID */
    private Long        storeId;
    /** 门店用户id */
    private Long        storeUserId;
    /** 门店地址 */
    private String      storeAddress;
    /** 商户地址 */
    private String      merchantAddress;

    /**
     * Private, so events can only be created through the builder's build method.
     */
    private MbrPaySuccessEvent() {
    }

    /**
     * A MSCARDPAY entry is always CONSUMER. Otherwise the event is RECHARGE only when openId and
     * mbrHasCouponId are both null and mbrOrderId is set; every other case is CONSUMER. For
     * example, payEntry null, openId null, mbrHasCouponId null and mbrOrderId 42 gives RECHARGE,
     * and the same event with an openId gives CONSUMER.
     */
    public Type serviceType() {
        // Objects.equals tolerates a null payEntry. This check runs first, so a card payment stays
        // CONSUMER even when the recharge conditions below hold.
        if (Objects.equals(PayEntry.MSCARDPAY, payEntry)) {
            return Type.CONSUMER;
        }
        // All three conditions must hold. A missing order id, a present openId or a deducted
        // coupon falls through to CONSUMER.
        if (null == openId && null == mbrHasCouponId && null != mbrOrderId) {
            return Type.RECHARGE;
        }
        return Type.CONSUMER;
    }

    /**
     * The only two results serviceType can return.
     */
    public enum Type {
        RECHARGE,
        CONSUMER;
    }
    
    /**
     * Creates a new OperatorInfo on each call. Arguments are passed by position in the order
     * merchantId, merchantUserId, storeUserId, storeId, storeAddress, merchantAddress, so changing
     * this order moves values into the wrong OperatorInfo slots.
     */
    public OperatorInfo getOperatorInfo(){
        return new OperatorInfo(merchantId,merchantUserId,storeUserId,storeId,storeAddress,merchantAddress);
    }

    /**
     * Prints every field. String fields and mbrHasCouponId are wrapped in single quotes, so a null
     * one shows as 'null'.
     */
    @Override
    public String toString() {
        return "MbrPaySuccessEvent{" +
                "memberId=" + memberId +
                ", merchantId=" + merchantId +
                ", openId='" + openId + '\'' +
                ", orderPayNumber='" + orderPayNumber + '\'' +
                ", mbrOrderId=" + mbrOrderId +
                ", amount=" + amount +
                ", realPayAmount=" + realPayAmount +
                ", payEntry=" + payEntry +
                ", payType=" + payType +
                ", payChannelId=" + payChannelId +
                ", payTerminal=" + payTerminal +
                ", mbrHasCouponId='" + mbrHasCouponId + '\'' +
                ", merchantUserId=" + merchantUserId +
                ", storeId=" + storeId +
                ", storeUserId=" + storeUserId +
                ", storeAddress='" + storeAddress + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                '}';
    }

    public Long getMemberId() {
        return memberId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public Long getMbrOrderId() {
        return mbrOrderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public PayType getPayType() {
        return payType;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }

    public Long getMbrHasCouponId() {
        return mbrHasCouponId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    /**
     * Mutable builder that mirrors every event field. Any field never set stays null in the built
     * event.
     */
    public static class MbrPaySuccessEventBuild{
        private Long        memberId;
        private Long        merchantId;
        private String      openId;
        private String      orderPayNumber;
        private Long        mbrOrderId;
        private BigDecimal  amount;
        private BigDecimal  realPayAmount;
        private PayEntry    payEntry;
        private PayType     payType;
        private Integer     payChannelId;
        private PayTerminal payTerminal;
        /** 抵扣优惠券ID */
        private Long        mbrHasCouponId;
        /** 操作员ID */
        private Long        merchantUserId;
        /** 门店ID */
        private Long        storeId;
        /** 门店用户id */
        private Long        storeUserId;
        /** 门店地址 */
        private String      storeAddress;
        /** 商户地址 */
        private String      merchantAddress;

        /**
         * Copies each builder field into a fresh event. Setter calls made after build do not alter
         * events already built, and one builder can produce several events.
         */
        public MbrPaySuccessEvent build(){
            MbrPaySuccessEvent e = new MbrPaySuccessEvent();
            e.memberId = memberId;
            e.merchantId = merchantId;
            e.openId = openId;
            e.orderPayNumber = orderPayNumber;
            e.mbrOrderId = mbrOrderId;
            e.amount = amount;
            e.realPayAmount = realPayAmount;
            e.payEntry = payEntry;
            e.payType = payType;
            e.payChannelId = payChannelId;
            e.payTerminal = payTerminal;
            e.mbrHasCouponId = mbrHasCouponId;
            e.merchantUserId = merchantUserId;
            e.storeId = storeId;
            e.storeUserId = storeUserId;
            e.storeAddress = storeAddress;
            e.merchantAddress = merchantAddress;
            return e;
        }

        /**
         * Each setter stores its value and returns this builder so calls can be chained before
         * build. Setting a field twice keeps the last value.
         */
        public MbrPaySuccessEventBuild setMemberId(Long memberId) {
            this.memberId = memberId;
            return this;
        }

        public MbrPaySuccessEventBuild setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public MbrPaySuccessEventBuild setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public MbrPaySuccessEventBuild setOrderPayNumber(String orderPayNumber) {
            this.orderPayNumber = orderPayNumber;
            return this;
        }

        public MbrPaySuccessEventBuild setMbrOrderId(Long mbrOrderId) {
            this.mbrOrderId = mbrOrderId;
            return this;
        }

        public MbrPaySuccessEventBuild setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public MbrPaySuccessEventBuild setRealPayAmount(BigDecimal realPayAmount) {
            this.realPayAmount = realPayAmount;
            return this;
        }

        public MbrPaySuccessEventBuild setPayEntry(PayEntry payEntry) {
            this.payEntry = payEntry;
            return this;
        }

        public MbrPaySuccessEventBuild setPayType(PayType payType) {
            this.payType = payType;
            return this;
        }

        public MbrPaySuccessEventBuild setPayChannelId(Integer payChannelId) {
            this.payChannelId = payChannelId;
            return this;
        }

        public MbrPaySuccessEventBuild setPayTerminal(PayTerminal payTerminal) {
            this.payTerminal = payTerminal;
            return this;
        }

        public MbrPaySuccessEventBuild setMbrHasCouponId(Long mbrHasCouponId) {
            this.mbrHasCouponId = mbrHasCouponId;
            return this;
        }

        public MbrPaySuccessEventBuild setMerchantUserId(Long merchantUserId) {
            this.merchantUserId = merchantUserId;
            return this;
        }

        public MbrPaySuccessEventBuild setStoreId(Long storeId) {
            this.storeId = storeId;
            return this;
        }

        public MbrPaySuccessEventBuild setStoreUserId(Long storeUserId) {
            this.storeUserId = storeUserId;
            return this;
        }

        public MbrPaySuccessEventBuild setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
            return this;
        }

        public MbrPaySuccessEventBuild setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }
    }
}
