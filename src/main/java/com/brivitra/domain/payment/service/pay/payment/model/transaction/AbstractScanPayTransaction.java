/*
 * Base for scan-pay transactions built from a buyer's auth code. Both constructors set type PAY,
 * the four null-checked base values, the auth code and a fresh Timestamp. The first builds a
 * SearchIndex from the query-loop count, and the second takes a SearchIndex from the caller.
 * Query-loop counts and a table of waits are kept alongside the trade state and amounts that
 * subclasses fill in.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;

public abstract class AbstractScanPayTransaction extends AbstractPayTransaction {
    private String authCode;
    private SearchIndex searchIndex;

    /**
     * Rejects a null auth code, so both constructors throw if none is supplied.
     */
    protected void setAuthCode(String authCode) {
        checkNull(authCode);
        this.authCode = authCode;
    }

    /**
     * Unlike the other setters, this accepts null, so the second constructor can store a null
     * SearchIndex.
     */
    protected void setSearchIndex(SearchIndex searchIndex) {
        this.searchIndex = searchIndex;
    }

    /**
     * Field initializers run before the constructor body, so the first constructor sees 17 here. A
     * subclass that assigns a different value in its own initializer does so only after this
     * constructor has already built the SearchIndex from 17.
     */
    protected int payQueryLoopInvokedCount = 17;

    protected int lakalaPolyPayQueryLoopInvokedCount = 5;

    protected static final int WAITINGTIMEQUERY = 5000;

    // Wait times in milliseconds between successive pay status queries
    protected static final int[] WAITINGTIMEQUERYARRAY = new int[]{1000, 1000, 2000, 2000, 3000, 3000, 4000, 4000, 5000, 5000, 5000, 5000, 5000, 5000, 5000, 5000, 5000,};
    protected String tradeState;
    /**
     * discountAmount, paidInAmount, realPayAmount and settlementTotalAmount, like tradeState and
     * prorata, are not set here and stay null until a subclass assigns them.
     */
    protected BigDecimal discountAmount;

    protected BigDecimal paidInAmount;

    protected BigDecimal realPayAmount;

    protected BigDecimal settlementTotalAmount;

    protected Prorata prorata;

    public AbstractScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, String authCode) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        setAuthCode(authCode);
        // The cast widens the count to long for SearchIndex. With the default of 17, the index is
        // built from 17L.
        setSearchIndex(new SearchIndex((long) payQueryLoopInvokedCount));
        this.setTimestamp(new Timestamp());
    }
    public AbstractScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,SearchIndex searchIndex,String authCode) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        setAuthCode(authCode);
        setSearchIndex(searchIndex);
        this.setTimestamp(new Timestamp());
    }
    /**
     * Returns SCAN_PAY for every instance, whatever the channel.
     */
    public PayType getPayMode() {
        return PayType.SCAN_PAY;
    }

    public String getAuthCode() {
        return authCode;
    }

    public SearchIndex getSearchIndex() {
        return searchIndex;
    }

    public int getPayQueryLoopInvokedCount() {
        return payQueryLoopInvokedCount;
    }

    public int getLakalaPolyPayQueryLoopInvokedCount() {
        return lakalaPolyPayQueryLoopInvokedCount;
    }

    public String getTradeState() {
        return tradeState;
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

    public BigDecimal getSettlementTotalAmount() {
        return settlementTotalAmount;
    }

    public Prorata getProrata() {
        return prorata;
    }
}
