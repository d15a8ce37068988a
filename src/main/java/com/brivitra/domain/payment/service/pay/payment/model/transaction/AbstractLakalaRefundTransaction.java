/*
 * Carries the state of a Lakala refund, built in one of two ways. The first constructor starts a
 * refund from the order id, channel, entry, amount, terminal and refund order number. The second
 * wraps an existing PayOrder, the OrderRefund, the callback form, a status code and a success
 * flag. Both set type REFUND and a fresh Timestamp. Every field is private and has no setter, so
 * the values are fixed once built.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.model.LacaraRefundCallbackForm;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.shared.model.PayEntry;

public abstract class AbstractLakalaRefundTransaction extends AbstractPayTransaction {
    private OrderRefund orderRefund;
    private LacaraRefundCallbackForm lacaraRefundCallbackForm;
    private Terminal terminal;
    private String refundOrderNumber;
    private int orderTransactionStatus;
    private boolean success;
    private PayOrder payOrder;

    /**
     * Order id, channel id, entry and amount are null-checked by the base setters, but terminal
     * and refundOrderNumber are not. orderTransactionStatus keeps its default 0 and success its
     * default false.
     */
    public AbstractLakalaRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, Terminal terminal, String refundOrderNumber) {
        setType(Type.REFUND);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(money);
        this.setTimestamp(new Timestamp());
        this.terminal = terminal;
        this.refundOrderNumber = refundOrderNumber;
    }

    /**
     * Only type and timestamp reach the base class here, so getPayOrderId, getPayChannelId,
     * getPayEntry and getAmount return null for an object built this way. refundOrderNumber also
     * stays null. None of the arguments are null-checked.
     */
    public AbstractLakalaRefundTransaction(PayOrder payOrder, Terminal terminal, OrderRefund orderRefund, LacaraRefundCallbackForm lacaraRefundCallbackForm, int orderTransactionStatus, boolean success) {
        this.payOrder = payOrder;
        this.terminal = terminal;
        this.orderRefund = orderRefund;
        this.lacaraRefundCallbackForm = lacaraRefundCallbackForm;
        this.orderTransactionStatus = orderTransactionStatus;
        this.success = success;
        setType(Type.REFUND);
        setTimestamp(new Timestamp());

    }

    public OrderRefund getOrderRefund() {
        return orderRefund;
    }

    public LacaraRefundCallbackForm getLacaraRefundCallbackForm() {
        return lacaraRefundCallbackForm;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public int getOrderTransactionStatus() {
        return orderTransactionStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }

}
