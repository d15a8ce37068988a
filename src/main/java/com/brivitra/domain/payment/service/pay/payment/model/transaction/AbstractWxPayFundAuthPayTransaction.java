/*
 * Base class for fund-authorisation payment transactions. Both constructors fix the type to PAY
 * and set order, channel, entry and amount; only the first also takes an auth code. Subclasses
 * fill the protected result fields (trade state, discount, paid-in, real-pay and settlement
 * amounts, prorata) and may change the query loop counts. getPayMode reports ALI_PAY_FUND_AUTH
 * whatever channel was passed in.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 支付宝预授权码支付
 */
public abstract class AbstractWxPayFundAuthPayTransaction extends AbstractPayTransaction {

    private static final Log logger = LogFactory.getLog("pay");

    /**
     * 授权码
     */
    private String authCode;

    /**
     * 检索索引
     */
    private SearchIndex searchIndex;


    /**
     * 支付查询循环调用次数
     */
    protected int payQueryLoopInvokedCount = 13;

    /**
     * 拉卡拉支付查询循环调用次数
     */
    protected int lakalaPolyPayQueryLoopInvokedCount = 5;

    /**
     * 支付查询等待时间 5s
     */
    protected static final int WAITINGTIMEQUERY = 5000;

    /**
     * 查询交易流水号调用后返回的流水状态
     */
    protected String tradeState;

    /**
     * 折扣金额
     */
    protected BigDecimal discountAmount;

    /**
     * 商家收款金额
     */
    protected BigDecimal paidInAmount;

    /**
     * 实付金额
     */
    protected BigDecimal realPayAmount;

    /**
     * 结算总金额
     */
    protected BigDecimal settlementTotalAmount;

    /**
     * The auth code passes through checkNull before it is stored; setSearchIndex does no such
     * check and accepts null.
     */
    protected void setAuthCode(String authCode) {
        checkNull(authCode);
        this.authCode = authCode;
    }

    protected void setSearchIndex(SearchIndex searchIndex) {
        this.searchIndex = searchIndex;
    }

    /**
     * 结算信息
     */
    protected Prorata prorata;

    public AbstractWxPayFundAuthPayTransaction(
            PayOrderId payOrderId, PayChannelId payChannelId,
            PayEntry payEntry, Money amount, String authCode
    ) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
        setAuthCode(authCode);
    }

    /**
     * This constructor skips setAuthCode, so getAuthCode returns null unless a subclass sets a
     * code later.
     */
    public AbstractWxPayFundAuthPayTransaction(
            PayOrderId payOrderId, PayChannelId payChannelId,
            PayEntry payEntry, Money amount
    ) {
        setType(Type.PAY);
        setPayOrderId(payOrderId);
        setPayChannelId(payChannelId);
        setPayEntry(payEntry);
        setAmount(amount);
    }




    /**
     * Fixed for every subclass, independent of the PayChannelId given to the constructor.
     */
    public PayType getPayMode() {
        return PayType.ALI_PAY_FUND_AUTH;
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
