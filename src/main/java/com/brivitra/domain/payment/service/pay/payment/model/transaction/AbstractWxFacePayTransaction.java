/*
 * Abstract base for face-payment transactions. The constructor marks each one as a PAY
 * transaction, stores the order, channel, entry, amount, face code and open id, builds a
 * SearchIndex from the query-loop count and stamps a new Timestamp. Trade state, the BigDecimal
 * amounts and the prorata are protected and have no setters here, so only subclasses or this
 * package can fill them. Callers read everything through getters.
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

public abstract class AbstractWxFacePayTransaction extends AbstractPayTransaction {

    private String openId;

    private String faceCode;

    private SearchIndex searchIndex;

    /**
     * Read once, by the constructor, to size the SearchIndex. A later change to this field does
     * not change an index that already exists.
     */
    protected int payQueryLoopInvokedCount = 8;

    protected static final int WAITINGTIMEQUERY = 5000;

    protected static final int[] WAITINGTIMEQUERYARRAY = { 1000, 1000, 2000, 2000, 3000, 3000, 4000, 4000, 5000, 5000,
            5000, 5000, 5000, 5000, 5000, 5000, 5000 };

    protected String tradeState;

    protected BigDecimal discountAmount;

    protected BigDecimal paidInAmount;

    protected BigDecimal realPayAmount;

    protected BigDecimal settlementTotalAmount;

    protected Prorata prorata;

    /**
     * Both face code and open id go through checkNull before they are stored.
     */
    protected void setFaceCode(String faceCode) {
        this.checkNull(faceCode);
        this.faceCode = faceCode;
    }

    protected void setOpenId(String openId) {
        this.checkNull(openId);
        this.openId = openId;
    }

    protected void setSearchIndex(SearchIndex searchIndex) {
        this.searchIndex = searchIndex;
    }

    public AbstractWxFacePayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
            Money amount, String faceCode, String openId) {
        super();
        this.setType(PayTransaction.Type.PAY);
        this.setPayOrderId(payOrderId);
        this.setPayChannelId(payChannelId);
        this.setPayEntry(payEntry);
        this.setAmount(amount);
        this.setFaceCode(faceCode);
        this.setOpenId(openId);
        // Field initializers run after super() and before this body, so the index gets 8 unless a
        // subclass changes the initial value.
        this.setSearchIndex(new SearchIndex((long) this.payQueryLoopInvokedCount));
        this.setTimestamp(new Timestamp());
    }

    /**
     * Fixed for this whole hierarchy, whatever the channel or entry.
     */
    public PayType getPayMode() {
        return PayType.FACE_PAY;
    }

    public String getOpenId() {
        return openId;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public SearchIndex getSearchIndex() {
        return searchIndex;
    }

    public int getPayQueryLoopInvokedCount() {
        return payQueryLoopInvokedCount;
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
