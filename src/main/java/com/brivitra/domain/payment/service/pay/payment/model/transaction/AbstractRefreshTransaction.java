/*
 * Base for transactions that refresh an order's state from a channel. The constructor null-checks
 * and sets only the order id, channel id and entry. Type and amount are never set, so getType and
 * getAmount return null unless a subclass sets them. The state, pay time, amounts and refund count
 * are left for subclasses to fill and read back through getters.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;
import java.util.Date;

public abstract class AbstractRefreshTransaction extends AbstractPayTransaction {
    /**
     * tradeState is a Byte, not a String as in the other transaction bases, and it is null until
     * assigned.
     */
    protected Byte tradeState;
    protected Date payTime;

    protected BigDecimal discountAmount;

    protected BigDecimal paidInAmount;

    protected BigDecimal realPayAmount;

    protected BigDecimal refundAmount;

    protected BigDecimal settlementTotalAmount;

    protected BigDecimal settlementRefundAmount;

    /**
     * refundCount is a boxed Integer, so it reads as null, not 0, until a subclass sets it.
     */
    protected Integer refundCount;

    public AbstractRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
    }

    public Byte getTradeState() {
        return tradeState;
    }

    public Date getPayTime() {
        return payTime;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public BigDecimal getPaidInAmount() {
        return paidInAmount;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public BigDecimal getSettlementTotalAmount() {
        return settlementTotalAmount;
    }

    public BigDecimal getSettlementRefundAmount() {
        return settlementRefundAmount;
    }

    public Integer getRefundCount() {
        return refundCount;
    }
}
