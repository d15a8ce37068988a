/*
 * Base for reverse transactions. Only the order id, channel id and entry are set and null-checked.
 * Type and amount stay null unless a subclass sets them. tradeState, reverseAmount and
 * refundOrderNumber are left for subclasses to fill.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;

public abstract class AbstractReverseTransaction extends AbstractPayTransaction {
    protected String tradeState;
    protected BigDecimal reverseAmount;
    protected String refundOrderNumber;

    public AbstractReverseTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
    }

    public String getTradeState() {
        return tradeState;
    }

    public BigDecimal getReverseAmount() {
        return reverseAmount;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }
}
