// Stand-in for the com.brivitra.bestpay.request.BestRefundRequest class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.request;

import lombok.Data;

@Data
public class BestRefundRequest {
    private String accessCode;
    private String ccy;
    private String institutionCode;
    private String institutionType;
    private String merchantNo;
    private String notifyUrl;
    private String operator;
    private String outRequestNo;
    private String outTradeNo;
    private String refundAmt;
    private String requestDate;
    private String tradeChannel;
}
