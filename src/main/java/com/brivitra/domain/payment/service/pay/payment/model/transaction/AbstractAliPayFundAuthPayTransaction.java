/*
 * Base for Alipay fund-auth pay transactions. The constructor sets type PAY and null-checks the
 * order, channel, entry and amount through the base setters. It also exposes a query-loop count
 * that subclasses may change.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAliPayFundAuthPayTransaction extends AbstractPayTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");


    /**
     * Starts at 13 but is protected and not final, so a subclass can change it. The getter returns
     * whatever value it holds at call time.
     */
    protected int payQueryLoopInvokedCount = 13;

    protected static final int WAITINGTIMEQUERY = 5000;


    public AbstractAliPayFundAuthPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
    }

    public int getPayQueryLoopInvokedCount() {
        return payQueryLoopInvokedCount;
    }
}
