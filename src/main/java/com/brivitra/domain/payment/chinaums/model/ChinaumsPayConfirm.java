/*
 * Holds the amount, pay entry and terminal of a Chinaums payment confirmation. All three are set
 * once in the constructor and only read afterwards, since the class has no setters.
 */
package com.brivitra.domain.payment.chinaums.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.shared.model.PayEntry;

public class ChinaumsPayConfirm {
    /**
     * 金额
     */
    private Money amount;
    /**
     * 支付方式
     */
    private PayEntry payEntry;
    /**
     * 终端信息
     */
    private Terminal terminal;

    public Money getAmount() {
        return amount;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    /**
     * Stores the arguments as given, with no null or range checks, so callers must pass valid
     * values.
     */
    public ChinaumsPayConfirm(Money amount, PayEntry payEntry, Terminal terminal) {
        this.amount = amount;
        this.payEntry = payEntry;
        this.terminal = terminal;
    }
}
