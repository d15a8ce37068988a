/*
 * Base entity for every transaction kind, keyed by PayTransactionId. It holds the order, entry,
 * channel, amount, status and type behind protected setters that each reject null with a
 * NullPointerException. Subclass constructors call these setters to fill the shared state. A
 * string-keyed map carries extra parameters that callers add one by one.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPayTransaction extends Entity<PayTransactionId> implements PayTransaction {
    private PayOrderId payOrderId;
    private PayEntry payEntry;
    private PayChannelId payChannelId;
    private Money amount;
    /**
     * No constructor in this class assigns status; it stays null until a subclass calls setStatus.
     */
    private Status status;
    private Type type;
    /**
     * getOtherParams returns this live map, not a copy, so callers can read and change it directly
     * and skip the null checks in addOtherParams.
     */
    protected Map<String,Object> otherParams = new HashMap<>();


    protected void setPayOrderId(PayOrderId payOrderId) {
        checkNull(payOrderId);
        this.payOrderId = payOrderId;
    }

    protected void setPayEntry(PayEntry payEntry) {
        checkNull(payEntry);
        this.payEntry = payEntry;
    }

    protected void setPayChannelId(PayChannelId payChannelId) {
        checkNull(payChannelId);
        this.payChannelId = payChannelId;
    }

    protected void setAmount(Money amount) {
        checkNull(amount);
        this.amount = amount;
    }

    protected void setStatus(Status status) {
        checkNull(status);
        this.status = status;
    }

    protected void setType(Type type) {
        checkNull(type);
        this.type = type;
    }

    /**
     * Throws a NullPointerException with no message, so the stack trace is the only hint to which
     * value was null.
     */
    protected void checkNull(Object object) {
        if(object == null) {
            throw new NullPointerException();
        }
    }
    /**
     * Both key and value must be non-null. A repeated key replaces the earlier value, because
     * HashMap.put overwrites.
     */
    public void addOtherParams(String key, Object value) {
        checkNull(key);
        checkNull(value);
        otherParams.put(key,value);
    }
    @Override
    public PayOrderId getPayOrderId() {
        return payOrderId;
    }

    @Override
    public PayEntry getPayEntry() {
        return payEntry;
    }

    @Override
    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    @Override
    public Money getAmount() {
        return amount;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Type getType() {
        return type;
    }

    public Map<String, Object> getOtherParams() {
        return otherParams;
    }
}
