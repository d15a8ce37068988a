/*
 * Records one change to a member's stored balance: the amount moved, the balance after it, its
 * type, and links to an order, refund or parent stream. It also records which operator and store
 * made the change. MbrStoredStreamRepository saves it and rebuilds it from rows. It has only
 * getters, so a stream cannot be changed after it is built, apart from its id.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.member.share.member.model.MbrStoredStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundId;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;

/**
 * 会员储值流水
 */
public class MbrStoredStream extends Entity<MbrStoredStreamId> {

    private MemberId memberId;

    /**
     * 变动金额
     */
    private BigDecimal amount;

    /**
     * 变动后余额
     */
    private BigDecimal postTradingBalance;

    private MbrStoredType type;

    /**
     * 父流水id(如充值赠送流水的充值流水)
     */
    private Long pid;

    private String remark;

    /**
     * Null when the change is not tied to an order. The repository keeps that null in both
     * directions.
     */
    private MbrOrderId mbrOrderId;

    /**
     * Null unless the change comes from a refund. The repository finds streams by this id together
     * with their type.
     */
    private MbrOrderRefundId mbrOrderRefundId;

    /**
     * The operator and store ids are plain Long values and are passed to the row unchanged.
     */
    private Long merchantUserId;

    private Long storeUserId;

    private Long storeId;

    /**
     * No id is set here. The repository sets it after save, or in first() when it rebuilds a
     * stream from a row.
     */
    public MbrStoredStream(MemberId memberId, BigDecimal amount, BigDecimal postTradingBalance, MbrStoredType type,
                           Long pid, String remark, MbrOrderId mbrOrderId, MbrOrderRefundId mbrOrderRefundId,
                           Long merchantUserId, Long storeUserId, Long storeId) {
        this.memberId = memberId;
        this.amount = amount;
        this.postTradingBalance = postTradingBalance;
        this.type = type;
        this.pid = pid;
        this.remark = remark;
        this.mbrOrderId = mbrOrderId;
        this.mbrOrderRefundId = mbrOrderRefundId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getPostTradingBalance() {
        return postTradingBalance;
    }

    public MbrStoredType getType() {
        return type;
    }

    public Long getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public MbrOrderId getMbrOrderId() {
        return mbrOrderId;
    }

    public MbrOrderRefundId getMbrOrderRefundId() {
        return mbrOrderRefundId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getStoreId() {
        return storeId;
    }
}
