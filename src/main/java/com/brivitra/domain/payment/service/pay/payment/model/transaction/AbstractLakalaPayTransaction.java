/*
 * Base for Lakala pay transactions. The constructor sets type PAY and the four null-checked base
 * values, stores the terminal and stamps the entity with a new Timestamp.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.shared.model.PayEntry;

import java.util.Date;

public abstract class AbstractLakalaPayTransaction extends AbstractPayTransaction {

    protected Terminal terminal;
    /**
     * endTime and tradeState are not set by the constructor and stay null until a subclass records
     * them.
     */
    protected Date endTime;
    protected String tradeState;

    public AbstractLakalaPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, Terminal terminal) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(money);
        this.terminal = terminal;
        // The timestamp is taken at construction time, not when the payment completes.
        this.setTimestamp(new Timestamp());
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getTradeState() {
        return tradeState;
    }
}
