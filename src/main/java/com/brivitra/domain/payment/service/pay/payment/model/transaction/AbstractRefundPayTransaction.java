/*
 * Base for refund transactions. The constructor sets type REFUND and the four null-checked base
 * values, so a null order, channel, entry or amount throws at construction. tradeState,
 * refundOrderNumber and settlementRefundAmount stay null until a subclass assigns them.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;

public abstract class AbstractRefundPayTransaction extends AbstractPayTransaction {
    protected String tradeState;
    protected String refundOrderNumber;
    protected BigDecimal settlementRefundAmount;

    public AbstractRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        setType(Type.REFUND);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
    }

    public String getTradeState() {
        return tradeState;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public BigDecimal getSettlementRefundAmount() {
        return settlementRefundAmount;
    }
}
