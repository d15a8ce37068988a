/*
 * Flattens a PayOrder into a response made of plain ids, codes and BigDecimal amounts. copyBean
 * reads the order, then its Payment, then its Refundment, unwrapping each value object and leaving
 * a field null when its source is null. toDecimal turns each Money into a BigDecimal. Fields that
 * copyBean never writes, such as the merchant and store names, refundableAmount, qrcodeUrl and the
 * authorization, freeze and thaw fields, keep whatever the Lombok setters gave them.
 */
package com.brivitra.payment.application.result;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Payment;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付订单结果
 */
@Data
public class OrderPayResult {

    private Long id;
    private String orderNumber;
    private Long merchantId;
    private Long merchantUserId;
    private Long storeId;
    private Long storeUserId;
    /** 订单状态 */
    private Integer status;
    private String statusName;
    private Integer payEntry;
    private Integer payType;
    private Integer payTerminal;
    private BigDecimal amount;
    private BigDecimal discount;
    private BigDecimal realPayAmount;
    private BigDecimal paidInAmount;
    private BigDecimal refundAmount;
    /** 可退金额 */
    private BigDecimal refundableAmount;
    private Integer refundCount;
    private String note;
    private Date createTime;
    private Date payTime;
    private String merchantName;
    private String merchantNum;
    private String storeName;
    private String realname;
    private Boolean isMember;
    private String qrcodeUrl;
    /** 支付宝预授权 */
    private String authorizationNumber;
    private BigDecimal freezeAmount;
    private String freezeTime;
    private BigDecimal thawAmount;
    private String thawTime;

    /**
     * 取支付订单的基本信息、支付和退款金额
     */
    public void copyBean(PayOrder payOrder) {
        // Each id is a wrapper object, so the wrapper is null-checked before its inner id is read.
        this.id = payOrder.getId() == null ? null : payOrder.getId().getId();
        this.orderNumber = payOrder.getPayOrderNumber() == null ? null : payOrder.getPayOrderNumber().getOrderNumber();
        this.merchantId = payOrder.getMerchantId() == null ? null : payOrder.getMerchantId().getId();
        this.merchantUserId = payOrder.getMerchantUserId() == null ? null : payOrder.getMerchantUserId().getId();
        this.storeId = payOrder.getStoreId() == null ? null : payOrder.getStoreId().getId();
        this.storeUserId = payOrder.getStoreUserId() == null ? null : payOrder.getStoreUserId().getId();
        // With no status, both status and statusName keep their earlier values instead of being
        // cleared.
        if (payOrder.getStatus() != null) {
            this.status = payOrder.getStatus().getCode();
            this.statusName = payOrder.getStatus().getName();
        }
        this.note = payOrder.getNote();
        this.createTime = payOrder.getCreateTime();
        Payment payment = payOrder.getPayment();
        // With no payment, the payment fields are not touched, so amounts stay null rather than
        // becoming zero.
        if (payment != null) {
            // The entry, type and terminal values are cast to int and boxed into Integer.
            this.payEntry = payment.getPayEntry() == null ? null : (int) payment.getPayEntry().value;
            this.payType = payment.getPayType() == null ? null : (int) payment.getPayType().value;
            this.payTerminal = payment.getPayTerminal() == null ? null : (int) payment.getPayTerminal().code;
            this.amount = toDecimal(payment.getAmount());
            this.discount = toDecimal(payment.getDiscount());
            this.realPayAmount = toDecimal(payment.getRealPayAmount());
            this.paidInAmount = toDecimal(payment.getPaidInAmount());
            this.payTime = payment.getPayTime();
        }
        Refundment refundment = payOrder.getRefundment();
        // Refunds differ from payments: a missing refundment yields a refund amount of
        // BigDecimal.ZERO and a count of 0, never null.
        this.refundAmount = refundment == null ? BigDecimal.ZERO : toDecimal(refundment.getRefundAmount());
        this.refundCount = refundment == null ? 0 : refundment.getRefundCount();
    }

    /**
     * A null Money and a Money with a null value both give BigDecimal.ZERO. Any other value goes
     * through BigDecimal.valueOf with no rescaling.
     */
    private static BigDecimal toDecimal(Money money) {
        return money == null || money.getValue() == null ? BigDecimal.ZERO : BigDecimal.valueOf(money.getValue());
    }
}
