/*
 * Domain entity for one refund against a member order, holding the refund number, the operators,
 * the amount, the terminal and the status. The constructor takes every field except the id:
 * MbrOrderRefundRepository.save assigns the id after the insert, and fromId sets it when loading.
 * refundSuccess and refundFailure are the only state changes, and the repository's update persists
 * just the status and refundTime.
 */
package com.brivitra.member.domain.order.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundId;
import com.brivitra.member.share.order.model.MbrOrderRefundStatus;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员订单退款
 */
public class MbrOrderRefund extends Entity<MbrOrderRefundId> {

    private MbrOrderId mbrOrderId;

    /**
     * 会员退款单号
     */
    private String mbrRefundNumber;

    private MerchantId merchantId;

    private Long merchantUserId;

    private MemberId memberId;

    private Long storeId;

    private Long storeUserId;

    private MbrOrderRefundStatus status;

    /**
     * The amount of this single refund. The running total for the order is summed by the
     * repository from the successful refunds.
     */
    private BigDecimal refundAmount;

    private Date refundTime;

    private PayTerminal payTerminal;

    /**
     * The id is not set here, so it only exists after save or fromId calls setId.
     * StandardMbrRefund reads refund.getId() only after calling save.
     */
    public MbrOrderRefund(MbrOrderId mbrOrderId, String mbrRefundNumber, MerchantId merchantId, Long merchantUserId,
                          MemberId memberId, Long storeId, Long storeUserId, MbrOrderRefundStatus status,
                          BigDecimal refundAmount, Date refundTime, PayTerminal payTerminal) {
        this.mbrOrderId = mbrOrderId;
        this.mbrRefundNumber = mbrRefundNumber;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.memberId = memberId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.status = status;
        this.refundAmount = refundAmount;
        this.refundTime = refundTime;
        this.payTerminal = payTerminal;
    }

    /**
     * 退款成功
     */
    public void refundSuccess() {
        // Marks the refund successful and stamps refundTime with the current time, overwriting any
        // refundTime passed to the constructor.
        this.status = MbrOrderRefundStatus.SUCCESSFUL;
        this.refundTime = new Date();
    }

    /**
     * 退款失败
     */
    public void refundFailure() {
        // Changes only the status; refundTime keeps whatever value it already held.
        this.status = MbrOrderRefundStatus.FAILURE;
    }

    public MbrOrderId getMbrOrderId() {
        return mbrOrderId;
    }

    public String getMbrRefundNumber() {
        return mbrRefundNumber;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public MbrOrderRefundStatus getStatus() {
        return status;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    public PayTerminal getPayTerminal() {
        return payTerminal;
    }
}
