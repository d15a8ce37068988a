/*
 * Domain entity for a member order, used for recharges, stored-value spending and coupon spending.
 * The full constructor rebuilds an order from stored values; MbrOrderRepository.wrap maps database
 * rows into it, and its update writes back only the fields that can change. The success methods
 * record payment details and then call paid, which sets the status to PAID and stamps paidTime
 * with the current time. changeStatus sets any status directly, as the refund flow does. The order
 * amounts, type, member, merchant and recharge rule have no setters and stay as they were
 * constructed.
 */
package com.brivitra.member.domain.order.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderStatus;
import com.brivitra.member.share.order.model.MbrOrderType;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员订单(充值、储值消费、优惠券消费)
 */
public class MbrOrder extends Entity<MbrOrderId> {

    /**
     * 会员订单号
     */
    private String orderNumber;

    private MbrOrderType type;

    private MbrOrderStatus status;

    private MemberId memberId;

    private MerchantId merchantId;

    private Long storeId;

    private Long storeUserId;

    private Long merchantUserId;

    /**
     * 订单金额
     */
    private BigDecimal orderAmount;

    /**
     * 优惠金额
     */
    private BigDecimal discountAmount;

    /**
     * 实付金额
     */
    private BigDecimal paidAmount;

    private Date paidTime;

    private PayEntry payEntry;

    private PayType payType;

    private PayTerminal payTerminal;

    /**
     * 支付订单号
     */
    private String orderPayNumber;

    /**
     * 充值规则
     */
    private MbrRechargeRuleId mbrRechargeRuleId;

    /**
     * 使用或充值赠送的优惠券
     */
    private MbrHasCouponId mbrHasCouponId;

    /**
     * Takes every field in declaration order and performs no checks. Nullable values such as
     * payEntry, payType, mbrRechargeRuleId and mbrHasCouponId are stored as given, and the id is
     * set through the Entity base class.
     */
    public MbrOrder(MbrOrderId id, String orderNumber, MbrOrderType type, MbrOrderStatus status, MemberId memberId,
                    MerchantId merchantId, Long storeId, Long storeUserId, Long merchantUserId, BigDecimal orderAmount,
                    BigDecimal discountAmount, BigDecimal paidAmount, Date paidTime, PayEntry payEntry, PayType payType,
                    PayTerminal payTerminal, String orderPayNumber, MbrRechargeRuleId mbrRechargeRuleId,
                    MbrHasCouponId mbrHasCouponId) {
        this.setId(id);
        this.orderNumber = orderNumber;
        this.type = type;
        this.status = status;
        this.memberId = memberId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.orderAmount = orderAmount;
        this.discountAmount = discountAmount;
        this.paidAmount = paidAmount;
        this.paidTime = paidTime;
        this.payEntry = payEntry;
        this.payType = payType;
        this.payTerminal = payTerminal;
        this.orderPayNumber = orderPayNumber;
        this.mbrRechargeRuleId = mbrRechargeRuleId;
        this.mbrHasCouponId = mbrHasCouponId;
    }

    /**
     * 充值成功
     */
    public void rechargeSuccess(Long merchantUserId, Long storeId, Long storeUserId, PayEntry payEntry, PayType payType,
                                PayTerminal payTerminal, String orderPayNumber) {
        // Overwrites who paid and where the recharge was paid. A null argument replaces the held
        // value with null in memory, but the repository update skips null columns, so the stored
        // value stays.
        this.merchantUserId = merchantUserId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.payEntry = payEntry;
        this.payType = payType;
        this.payTerminal = payTerminal;
        this.orderPayNumber = orderPayNumber;
        // Runs after the fields are set. The status becomes PAID and paidTime becomes the current
        // time, replacing any earlier paidTime.
        paid();
    }

    /**
     * 充值赠送了优惠券
     */
    public void rechargeSuccessGiftCoupon(MbrHasCouponId mbrHasCouponId) {
        // Only links the gift coupon. Status and paidTime are left untouched, so the order of this
        // call and rechargeSuccess does not change the result.
        this.mbrHasCouponId = mbrHasCouponId;
    }

    /**
     * 优惠券消费成功
     */
    public void couponUseSuccess() {
        // Does not look at the current status, so calling it a second time moves paidTime to the
        // time of the new call.
        paid();
    }

    /**
     * 储值消费成功
     */
    public void storedPaySuccess() {
        // StandardMbrPayment calls this after the consumer service returns. The repository update
        // that follows is what persists the new status and paidTime.
        paid();
    }

    public void changeStatus(MbrOrderStatus status) {
        // Sets the status with no transition check. StandardMbrRefund uses it to choose REFUNDED
        // or PARTIAL_REFUNDED, and paidTime is kept.
        this.status = status;
    }

    private void paid() {
        // Shared by all three success paths, so each of them marks payment in the same way.
        this.status = MbrOrderStatus.PAID;
        // Taken from the server clock at the moment of the call.
        this.paidTime = new Date();
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public MbrOrderType getType() {
        return type;
    }

    public MbrOrderStatus getStatus() {
        return status;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public Date getPaidTime() {
        return paidTime;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    /**
     * The pay details also have public setters besides rechargeSuccess, which let callers change
     * them without touching the status or paidTime.
     */
    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(PayTerminal payTerminal) {
        this.payTerminal = payTerminal;
    }

    public String getOrderPayNumber() {
        return orderPayNumber;
    }

    public void setOrderPayNumber(String orderPayNumber) {
        this.orderPayNumber = orderPayNumber;
    }

    public MbrRechargeRuleId getMbrRechargeRuleId() {
        return mbrRechargeRuleId;
    }

    public MbrHasCouponId getMbrHasCouponId() {
        return mbrHasCouponId;
    }
}
