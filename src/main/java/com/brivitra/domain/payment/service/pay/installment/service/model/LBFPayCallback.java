/*
 * Lombok bean for the installment repayment callback; every field is a String. Besides the header
 * and amount fields it shares with the creation callback, it adds sumAmount, terms, payType,
 * instalmentDate and nextDate. It lacks isSuccess, errorMsg, rate and webSocketId. Values are not
 * parsed, so callers convert amounts and dates themselves.
 */
package com.brivitra.domain.payment.service.pay.installment.service.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 乐百分还款回调
 */
@Data
@NoArgsConstructor
public class LBFPayCallback {
    private String orderId;
    private String txnType;
    private String merId;
    private String merPwd;
    private String merName;
    private String merAbbr;
    private String queryId;
    private String contractsCode;
    private String reserved;
    private String reqReserved;
    private String txnTime;
    private String respCode;
    private String respMsg;
    private String respTime;
    private String txnTerms;
    private String txnAmt;
    private String customerCode;
    private String amount;
    private String discount;
    private String poundage;
    private String pawnTerms;
    private String pawnAmount;
    private String rentAmount;
    private String monthAmount;
    private String firstPay;
    private String lastPay;
    private String sumAmount;
    private String terms;
    private String payType;
    private String instalmentDate;
    private String nextDate;
}
