/*
 * Carries per-store-user order and settlement totals as mutable BigDecimal amounts keyed by store
 * user id and real name. Lombok's @Data keeps the hand-written accessors below and still adds
 * equals, hashCode and toString over all six fields.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class OrderStreamUserCountDTO {
    private String realName;
    /**
     * Together with realName, identifies whose totals the row holds; every other field is a
     * monetary or count aggregate.
     */
    private Long storeUserId;
    private BigDecimal orderAmount;
    private BigDecimal orderTotal;
    /**
     * Settlement amounts are kept apart from the order amounts, so a caller can net refunds
     * against the total fee itself.
     */
    private BigDecimal settlementTotalFee;
    private BigDecimal settlementRefundFee;

    public String getRealName() {
        return realName;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public BigDecimal getOrderTotal() {
        return orderTotal;
    }

    public BigDecimal getSettlementTotalFee() {
        return settlementTotalFee;
    }

    public BigDecimal getSettlementRefundFee() {
        return settlementRefundFee;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderTotal(BigDecimal orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setSettlementTotalFee(BigDecimal settlementTotalFee) {
        this.settlementTotalFee = settlementTotalFee;
    }

    public void setSettlementRefundFee(BigDecimal settlementRefundFee) {
        this.settlementRefundFee = settlementRefundFee;
    }
}
