/*
 * String-only data holder for the order-creation callback, filled through setters.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 乐百分创建订单回调Command
 */
@Data
@NoArgsConstructor
public class LBFCreateCallbackCommand {
    /**
     * Every field is a String, so the isSuccess flag and amounts such as txnAmt and rate arrive
     * unparsed. Readers must convert and check them.
     */
    private String isSuccess;
    private String errorMsg;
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
    private String rate;
    /**
     * Together with isSuccess, errorMsg and rate, this field is absent from LBFPayCallbackCommand.
     * It carries the websocket id alongside the callback data.
     */
    private String webSocketId;
}
