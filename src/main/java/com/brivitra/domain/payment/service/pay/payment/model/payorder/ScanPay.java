/*
 * Carries the inputs of a payment made by scanning a customer's payment code: channel, amount,
 * optional discountable amount, search index, code, terminal and the caller's order number. Lombok
 * generates the getters and a seven-argument constructor, and the class has no setters, so values
 * stay as constructed.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ScanPay {

    /**
     * 支付渠道
     */
    private PayEntry payEntry;

    /**
     * 支付金额
     */
    private Money amount;

    /**
     * 参与优惠的金额,可空
     */
    private Money discountableAmount;

    /**
     * 查询索引
     */
    private SearchIndex searchIndex;

    /**
     * 付款码
     */
    private String authCode;
    private PayTerminal payTerminal;
    /** 接口下单时调用方的订单号 */
    private OutTradeNo outTradeNo;

    /**
     * Passes through to the Lombok all-args constructor, leaving payTerminal and outTradeNo null.
     */
    public ScanPay(PayEntry payEntry, Money amount, Money discountableAmount, SearchIndex searchIndex, String authCode) {
        this(payEntry, amount, discountableAmount, searchIndex, authCode, null, null);
    }

    /**
     * 不指定参与优惠的金额
     */
    public ScanPay(PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode) {
        // Assigns fields directly, so discountableAmount, payTerminal and outTradeNo all stay
        // null.
        this.payEntry = payEntry;
        this.amount = amount;
        this.searchIndex = searchIndex;
        this.authCode = authCode;
    }

}
