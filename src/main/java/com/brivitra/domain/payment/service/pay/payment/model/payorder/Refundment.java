/*
 * Running refund totals for an order: count, refunded amount, refunded settlement amount and last
 * refund time. Each call to refund adds one refund to these totals, treating missing values as
 * zero. The Status codes 1 to 3 are the ones OrderRefund.Status copies.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.Money;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单退款信息
 */
public class Refundment extends Entity<RefundOrderId> {

    /** 退款次数 */
    private int refundCount;
    /** 已退款总金额 */
    private Money refundAmount = new Money();
    /** 已退结算金额 */
    private Money settlementRefundAmount = new Money();
    /** 最近退款时间 */
    private Date refundTime;

    public Refundment() {
    }

    public Refundment(int refundCount, Money refundAmount, Money settlementRefundAmount) {
        this.refundCount = refundCount;
        this.refundAmount = refundAmount;
        this.settlementRefundAmount = settlementRefundAmount;
    }

    public Refundment(int refundCount, Money refundAmount, Money settlementRefundAmount, Date refundTime) {
        this(refundCount, refundAmount, settlementRefundAmount);
        this.refundTime = refundTime;
    }

    /**
     * 记一笔退款：累加退款金额、结算退款金额（为空时按退款金额），次数加一
     */
    public void refund(Money amount, BigDecimal settlementRefundAmount) {
        // A null amount, or one with a null value, counts as 0, and a null settlement amount falls
        // back to the refund amount, so refund(10, null) adds 10 to both totals.
        double value = amount != null && amount.getValue() != null ? amount.getValue() : 0d;
        double settlement = settlementRefundAmount != null ? settlementRefundAmount.doubleValue() : value;
        // Adding as BigDecimal before going back to double keeps decimal sums exact: totals 0.1
        // and 0.2 give 0.3, where plain double addition gives 0.30000000000000004.
        this.refundAmount = new Money(BigDecimal.valueOf(valueOf(this.refundAmount)).add(BigDecimal.valueOf(value)).doubleValue());
        this.settlementRefundAmount = new Money(BigDecimal.valueOf(valueOf(this.settlementRefundAmount)).add(BigDecimal.valueOf(settlement)).doubleValue());
        this.refundCount++;
        // refundTime records when this call ran, not a time reported by the channel.
        this.refundTime = new Date();
    }

    private static double valueOf(Money money) {
        return money != null && money.getValue() != null ? money.getValue() : 0d;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public Money getRefundAmount() {
        return refundAmount;
    }

    public Money getSettlementRefundAmount() {
        return settlementRefundAmount;
    }

    public Date getRefundTime() {
        return refundTime;
    }

    /**
     * 退款状态
     */
    public enum Status {
        SUCCESS(1),
        PROCESSING(2),
        FAILED(3);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
