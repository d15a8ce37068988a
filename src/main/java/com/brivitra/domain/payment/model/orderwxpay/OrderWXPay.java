/*
 * Holds the WeChat side of a paid order: transaction id, payer openid, cash and coupon fees and
 * the ISV used. Both constructors run through editOrderWXPay for the shared fields.
 */
package com.brivitra.domain.payment.model.orderwxpay;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * 订单的微信支付信息
 */
@Getter
public class OrderWXPay extends Entity<Long> {

    private PayOrderId orderId;
    /** 微信支付单号 */
    private String transactionId;
    private String openid;
    /** 现金支付金额 */
    private BigDecimal cashFee;
    /** 代金券金额 */
    private BigDecimal couponFee;
    private IsvId isvId;

    public OrderWXPay(PayOrderId orderId, String transactionId, String openid, BigDecimal cashFee, IsvId isvId) {
        this.orderId = orderId;
        editOrderWXPay(transactionId, openid, cashFee, isvId);
    }

    public OrderWXPay(PayOrderId orderId, String transactionId, String openid, BigDecimal cashFee, BigDecimal couponFee, IsvId isvId) {
        this(orderId, transactionId, openid, cashFee, isvId);
        // couponFee is set only here, because editOrderWXPay leaves it unchanged.
        this.couponFee = couponFee;
    }

    public void editOrderWXPay(String transactionId, String openid, BigDecimal cashFee, IsvId isvId) {
        this.transactionId = transactionId;
        this.openid = openid;
        // Unlike the Alipay entity, a null cash fee stays null.
        this.cashFee = cashFee;
        this.isvId = isvId;
    }
}
