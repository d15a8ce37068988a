/*
 * Carries the details of a refund that has succeeded: the member, the original payment, the refund
 * amounts and the operator who acted. Instances come only from the nested
 * MbrRefundSuccessEventBuild. Its chained setters collect values, and its build method copies them
 * into a new event. The event itself offers getters and no setters. getOperatorInfo regroups the
 * operator fields into one OperatorInfo, and toString renders every field as text.
 */
package com.brivitra.member.share.event;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.share.member.model.OperatorInfo;

import java.math.BigDecimal;

public class MbrRefundSuccessEvent {

    /** 会员信息 **/
    private Long memberId;
    /**
     * Besides identifying the member's merchant, this is also the first value handed to
     * OperatorInfo by getOperatorInfo.
     */
    private Long merchantId;
    private String openId;

    /** 支付信息 **/
    // 支付单号
    private String orderPayNumber;
    private Long mbrOrderId;
    // 应付金额
    private BigDecimal amount;
    // 实付金额
    private BigDecimal realPayAmount;
    // 支付入口
    private PayEntry payEntry;
    // 支付系统入口
    private PayType payType;
    // 支付通道id
    private Integer payChannelId;
    // 支付终端
    private PayTerminal payTerminal;

    /** 退款信息 **/
    // 退款单号
    private String orderRefundNumber;
    private Long mbrOrderRefundId;
    // 总退款
    private BigDecimal totalRefundAmout;
    // 本次退款
    private BigDecimal currentRefundAmout;

    /** 操作信息 **/
    private Long merchantUserId;
    /**
     * merchantUserId, storeId, storeUserId and the two addresses are read only by getOperatorInfo,
     * the getters and toString.
     */
    private Long storeId;
    private Long storeUserId;
    private String storeAddress;
    private String merchantAddress;

    /**
     * Private so that events can only be made through MbrRefundSuccessEventBuild, which as a
     * nested class may call it. Every field starts as null until build assigns it.
     */
    private MbrRefundSuccessEvent() {}

    /**
     * Mutable holder that mirrors every event field. No field is required: one that is never set
     * stays null in the built event. build does not reset the builder, so reusing one instance
     * carries earlier values into the next event unless they are overwritten.
     */
    public static class MbrRefundSuccessEventBuild {

        private Long memberId;
        private Long merchantId;
        private String openId;

        private String orderPayNumber;
        private Long mbrOrderId;
        private BigDecimal amount;
        private BigDecimal realPayAmount;
        private PayEntry payEntry;
        private PayType payType;
        private Integer payChannelId;
        private PayTerminal payTerminal;

        private String orderRefundNumber;
        private Long mbrOrderRefundId;
        private BigDecimal totalRefundAmout;
        private BigDecimal currentRefundAmout;

        private Long merchantUserId;
        private Long storeId;
        private Long storeUserId;
        private String storeAddress;
        private String merchantAddress;

        /**
         * Creates a fresh event and copies the builder's twenty field references into it one by
         * one. A field added to both classes must also be copied here, or it stays null in every
         * event. Setter calls made after build change only the builder, not events already
         * returned.
         */
        public MbrRefundSuccessEvent build() {
            MbrRefundSuccessEvent event = new MbrRefundSuccessEvent();

            event.memberId = this.memberId;
            event.merchantId = this.merchantId;
            event.openId = this.openId;
            event.orderPayNumber = this.orderPayNumber;
            event.mbrOrderId = this.mbrOrderId;
            event.amount = this.amount;
            event.realPayAmount = this.realPayAmount;
            event.payEntry = this.payEntry;
            event.payType = this.payType;
            event.payChannelId = this.payChannelId;
            event.payTerminal = this.payTerminal;

            event.orderRefundNumber = this.orderRefundNumber;
            event.mbrOrderRefundId = this.mbrOrderRefundId;
            event.totalRefundAmout = this.totalRefundAmout;
            event.currentRefundAmout = this.currentRefundAmout;

            event.merchantUserId = this.merchantUserId;
            event.storeId = this.storeId;
            event.storeUserId = this.storeUserId;
            event.storeAddress = this.storeAddress;
            event.merchantAddress = this.merchantAddress;

            return event;
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this so calls
         * chain, for example new
         * MbrRefundSuccessEventBuild().setMemberId(1L).setStoreId(2L).build().
         */
        public MbrRefundSuccessEventBuild setMemberId(Long memberId) {
            this.memberId = memberId;
            return this;
        }

        public MbrRefundSuccessEventBuild setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public MbrRefundSuccessEventBuild setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public MbrRefundSuccessEventBuild setOrderPayNumber(String orderPayNumber) {
            this.orderPayNumber = orderPayNumber;
            return this;
        }

        public MbrRefundSuccessEventBuild setMbrOrderId(Long mbrOrderId) {
            this.mbrOrderId = mbrOrderId;
            return this;
        }

        public MbrRefundSuccessEventBuild setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public MbrRefundSuccessEventBuild setRealPayAmount(BigDecimal realPayAmount) {
            this.realPayAmount = realPayAmount;
            return this;
        }

        public MbrRefundSuccessEventBuild setPayEntry(PayEntry payEntry) {
            this.payEntry = payEntry;
            return this;
        }

        public MbrRefundSuccessEventBuild setPayType(PayType payType) {
            this.payType = payType;
            return this;
        }

        public MbrRefundSuccessEventBuild setPayChannelId(Integer payChannelId) {
            this.payChannelId = payChannelId;
            return this;
        }

        public MbrRefundSuccessEventBuild setPayTerminal(PayTerminal payTerminal) {
            this.payTerminal = payTerminal;
            return this;
        }

        public MbrRefundSuccessEventBuild setOrderRefundNumber(String orderRefundNumber) {
            this.orderRefundNumber = orderRefundNumber;
            return this;
        }

        public MbrRefundSuccessEventBuild setMbrOrderRefundId(Long mbrOrderRefundId) {
            this.mbrOrderRefundId = mbrOrderRefundId;
            return this;
        }

        /**
         * Stored as given. Neither the builder nor the event enforces any relation between the
         * total refund, the current refund, amount and realPayAmount.
         */
        public MbrRefundSuccessEventBuild setTotalRefundAmout(BigDecimal totalRefundAmout) {
            this.totalRefundAmout = totalRefundAmout;
            return this;
        }

        public MbrRefundSuccessEventBuild setCurrentRefundAmout(BigDecimal currentRefundAmout) {
            this.currentRefundAmout = currentRefundAmout;
            return this;
        }

        public MbrRefundSuccessEventBuild setMerchantUserId(Long merchantUserId) {
            this.merchantUserId = merchantUserId;
            return this;
        }

        public MbrRefundSuccessEventBuild setStoreId(Long storeId) {
            this.storeId = storeId;
            return this;
        }

        public MbrRefundSuccessEventBuild setStoreUserId(Long storeUserId) {
            this.storeUserId = storeUserId;
            return this;
        }

        public MbrRefundSuccessEventBuild setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
            return this;
        }

        public MbrRefundSuccessEventBuild setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

    }

    /**
     * Builds a new OperatorInfo on every call. Arguments are passed by position in the order
     * merchantId, merchantUserId, storeUserId, storeId, storeAddress, merchantAddress. Because
     * storeUserId and storeId are both Long, swapping them would still compile, so keep this order
     * aligned with the constructor's parameters.
     */
    public OperatorInfo getOperatorInfo() {
        return new OperatorInfo(
                this.merchantId,
                this.merchantUserId,
                this.storeUserId,
                this.storeId,
                this.storeAddress,
                this.merchantAddress);
    }

    /**
     * Lists all twenty fields in declaration order. String fields are wrapped in single quotes,
     * and unset fields print as null. For example, an event with only openId set to X shows
     * memberId=null, openId='X' and null for the rest.
     */
    @Override
    public String toString() {
        return "MbrRefundSuccessEvent{" +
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
                ", orderRefundNumber='" + orderRefundNumber + '\'' +
                ", mbrOrderRefundId=" + mbrOrderRefundId +
                ", totalRefundAmout=" + totalRefundAmout +
                ", currentRefundAmout=" + currentRefundAmout +
                ", merchantUserId=" + merchantUserId +
                ", storeId=" + storeId +
                ", storeUserId=" + storeUserId +
                ", storeAddress='" + storeAddress + '\'' +
                ", merchantAddress='" + merchantAddress + '\'' +
                '}';
    }

    /**
     * Getters return the stored references directly. Each may be null when the matching builder
     * setter was never called.
     */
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

    public String getOrderRefundNumber() {
        return orderRefundNumber;
    }

    public Long getMbrOrderRefundId() {
        return mbrOrderRefundId;
    }

    public BigDecimal getTotalRefundAmout() {
        return totalRefundAmout;
    }

    public BigDecimal getCurrentRefundAmout() {
        return currentRefundAmout;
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

    public static void main(String[] args) {
        MbrPaySuccessEvent event = new MbrPaySuccessEvent.MbrPaySuccessEventBuild().setOpenId("TTTTT").build();
        System.out.println(event);
    }

}
