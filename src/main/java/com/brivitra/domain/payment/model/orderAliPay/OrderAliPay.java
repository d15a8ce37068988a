/*
 * Holds the Alipay side of a paid order: trade number, buyer ids, four amounts and the ISV that
 * handled it. Every constructor and edit path ends in the eight-argument editOrderAliPay, so its
 * null-to-zero rule on amounts holds everywhere. The order id is set once at construction and has
 * no setter, and the Long id comes from the repository.
 */
package com.brivitra.domain.payment.model.orderAliPay;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * 订单的支付宝支付信息
 */
@Getter
public class OrderAliPay extends Entity<Long> {

    private PayOrderId orderId;
    /** 支付宝交易号 */
    private String tradeNo;
    private String buyerLogonId;
    private String buyerUserId;
    /** 订单金额 */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /** 实收金额 */
    private BigDecimal receiptAmount = BigDecimal.ZERO;
    /** 付款金额 */
    private BigDecimal buyerPayAmount = BigDecimal.ZERO;
    /** 可开票金额 */
    private BigDecimal invoiceAmount = BigDecimal.ZERO;
    private IsvId isvId;

    public OrderAliPay(PayOrderId orderId, String tradeNo, String buyerLogonId, String buyerUserId, BigDecimal totalAmount,
                       BigDecimal receiptAmount, BigDecimal buyerPayAmount, BigDecimal invoiceAmount, IsvId isvId) {
        this.orderId = orderId;
        editOrderAliPay(tradeNo, buyerLogonId, buyerUserId, totalAmount, receiptAmount, buyerPayAmount, invoiceAmount, isvId);
    }

    public OrderAliPay(PayOrderId orderId, String tradeNo, String buyerUserId, BigDecimal totalAmount, BigDecimal receiptAmount,
                       BigDecimal buyerPayAmount, BigDecimal invoiceAmount, IsvId isvId) {
        // Passes a null buyer logon id.
        this(orderId, tradeNo, null, buyerUserId, totalAmount, receiptAmount, buyerPayAmount, invoiceAmount, isvId);
    }

    public void editOrderAliPay(String tradeNo, String buyerUserId, BigDecimal totalAmount, BigDecimal receiptAmount,
                                BigDecimal buyerPayAmount, BigDecimal invoiceAmount, IsvId isvId) {
        // Keeps the current buyerLogonId, so a caller that lacks it doesn't erase it.
        editOrderAliPay(tradeNo, this.buyerLogonId, buyerUserId, totalAmount, receiptAmount, buyerPayAmount, invoiceAmount, isvId);
    }

    public void editOrderAliPay(String tradeNo, String buyerLogonId, String buyerUserId, BigDecimal totalAmount,
                                BigDecimal receiptAmount, BigDecimal buyerPayAmount, BigDecimal invoiceAmount, IsvId isvId) {
        this.tradeNo = tradeNo;
        this.buyerLogonId = buyerLogonId;
        this.buyerUserId = buyerUserId;
        // Null amounts become zero, so the four amount getters never return null. The ids, trade
        // number and isvId may still be null.
        this.totalAmount = totalAmount == null ? BigDecimal.ZERO : totalAmount;
        this.receiptAmount = receiptAmount == null ? BigDecimal.ZERO : receiptAmount;
        this.buyerPayAmount = buyerPayAmount == null ? BigDecimal.ZERO : buyerPayAmount;
        this.invoiceAmount = invoiceAmount == null ? BigDecimal.ZERO : invoiceAmount;
        this.isvId = isvId;
    }
}
