/*
 * Groups a cash order's total, the amount the customer paid in and the change into one value
 * readable through Lombok getters. The constructor stores all three exactly as given, without
 * checking how they relate.
 */
package com.brivitra.domain.payment.model.orderPay.model;

import lombok.Getter;

import java.math.BigDecimal;

/**
 * 收银订单的金额
 */
@Getter
public class OrderCashPayMoney {

    /**
     * 收银总金额
     */
    private BigDecimal amount;
    /**
     * 顾客实收金额
     */
    private BigDecimal paidInAmount;
    /**
     * 找零金额
     */
    private BigDecimal changeAmount;

    public OrderCashPayMoney(BigDecimal amount, BigDecimal paidInAmount, BigDecimal changeAmount) {
        this.amount = amount;
        this.paidInAmount = paidInAmount;
        this.changeAmount = changeAmount;
    }
}
