/*
 * Carries the data of a member order callback, marked by Type as a payment or a refund. Callers
 * fill a Build through chained setters, then build() copies all sixteen values into a new instance
 * that exposes getters only. The private constructor makes Build the only way to create one.
 * Nothing is validated, so any value never set stays null.
 */
package com.brivitra.member.share.order.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;

@ToString
public class TradeCallBackMbr {
    private Long                  orderId;
    private String                orderNumber;
    /**
     * No relation among amount, discountAmount and realPayAmount is computed or checked here. Each
     * holds exactly what the builder was given.
     */
    private BigDecimal            amount;
    private BigDecimal            discountAmount;
    private BigDecimal            realPayAmount;
    private PayEntry              payEntry;
    private PayType               payType;
    private PayTerminal           payTerminal;
    private Integer               payChannel;
    /**
     * The getter hands back the same Date object the builder received, so changes made to it
     * through either reference show in both.
     */
    private Date                  payTime;
    /**
     * PAY or REFUND, or null if the builder never set it.
     */
    private Type                  type;
    private BigDecimal            refundAmount;
    /**
     * Separate from refundAmount, with its own setter and getter, so setting one never fills the
     * other.
     */
    private BigDecimal            refundedAmount;
    private String                refundNumber;
    private Long                  merchantId;
    private Long                  merchantUserId;

    /**
     * Private so instances come only from Build.build(), which as a nested class can assign these
     * fields directly.
     */
    private TradeCallBackMbr() {
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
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

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }

    public Integer getPayChannel() {
        return payChannel;
    }

    public Date getPayTime() {
        return payTime;
    }

    public Type getType() {
        return type;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public BigDecimal getRefundedAmount() { return refundedAmount; }

    public String getRefundNumber() {
        return refundNumber;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    /**
     * Mutable builder mirroring the outer fields one for one. A single Build can produce several
     * instances: each is a snapshot taken when build() ran, and later setter calls do not reach
     * instances already built.
     */
    public static class Build {
        private Long                  orderId;
        private String                orderNumber;
        private BigDecimal            amount;
        private BigDecimal            discountAmount;
        private BigDecimal            realPayAmount;
        private PayEntry              payEntry;
        private PayType               payType;
        private PayTerminal           payTerminal;
        private Integer               payChannel;
        private Date                  payTime;
        private Type                  type;
        private BigDecimal            refundAmount;
        private BigDecimal            refundedAmount;
        private String                refundNumber;
        private Long                  merchantId;
        private Long                  merchantUserId;

        public Build() {
        }

        /**
         * Copies every builder value onto a fresh instance with no required fields and no
         * defaults. For example, new Build().setOrderId(5L).build() gives orderId 5 and null
         * everywhere else.
         */
        public TradeCallBackMbr build() {
            TradeCallBackMbr m = new TradeCallBackMbr();
            m.orderId = this.orderId;
            m.orderNumber = this.orderNumber;
            m.amount = this.amount;
            m.discountAmount = this.discountAmount;
            m.realPayAmount = this.realPayAmount;
            m.payEntry = this.payEntry;
            m.payType = this.payType;
            m.payTerminal = this.payTerminal;
            m.payChannel = this.payChannel;
            m.payTime = this.payTime;
            m.type = this.type;
            m.refundAmount = this.refundAmount;
            m.refundedAmount = this.refundedAmount;
            m.refundNumber = this.refundNumber;
            m.merchantId = this.merchantId;
            m.merchantUserId = this.merchantUserId;
            return m;
        }

        /**
         * Each setter stores its value and returns this so calls can chain, as in new
         * Build().setType(Type.PAY).setAmount(amount).build().
         */
        public Build setOrderId(Long orderId) {
            this.orderId = orderId;
            return this;
        }

        public Build setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Build setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public Build setDiscountAmount(BigDecimal discountAmount) {
            this.discountAmount = discountAmount;
            return this;
        }

        public Build setRealPayAmount(BigDecimal realPayAmount) {
            this.realPayAmount = realPayAmount;
            return this;
        }

        public Build setPayEntry(PayEntry payEntry) {
            this.payEntry = payEntry;
            return this;
        }

        public Build setPayType(PayType payType) {
            this.payType = payType;
            return this;
        }

        public Build setPayTerminal(PayTerminal payTerminal) {
            this.payTerminal = payTerminal;
            return this;
        }

        public Build setPayChannel(Integer payChannel) {
            this.payChannel = payChannel;
            return this;
        }

        public Build setPayTime(Date payTime) {
            this.payTime = payTime;
            return this;
        }

        public Build setType(Type type) {
            this.type = type;
            return this;
        }

        public Build setRefundAmount(BigDecimal refundAmount) {
            this.refundAmount = refundAmount;
            return this;
        }

        /**
         * Stored as given; nothing ties the refund number to type REFUND.
         */
        public Build setRefundNumber(String refundNumber) {
            this.refundNumber = refundNumber;
            return this;
        }

        public Build setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Build setMerchantUserId(Long merchantUserId) {
            this.merchantUserId = merchantUserId;
            return this;
        }

        /**
         * Declared after the other setters but works the same way: it stores refundedAmount and
         * returns this for chaining.
         */
        public Build setRefundedAmount(BigDecimal refundedAmount) { this.refundedAmount = refundedAmount; return this;}
    }

    /**
     * Tells payment callbacks from refund callbacks; build() does not require it to be set.
     */
    public enum Type {
        PAY,
        REFUND
    }
}
