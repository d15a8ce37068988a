// Stand-in for the com.brivitra.polypay.lbf.response.LBFCreateCallbackResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use (the callback copies its fields onto LBFCreateCallbackCommand).
package com.brivitra.polypay.lbf.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LBFCreateCallbackResponse extends GenerateResponse {
    // LBF posts the result of an instalment order to the create callback with these fields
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
    private String webSocketId;
}
