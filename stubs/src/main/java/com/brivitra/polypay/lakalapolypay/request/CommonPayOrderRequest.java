// Stand-in for the com.brivitra.polypay.lakalapolypay.request.CommonPayOrderRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.request;

import lombok.Data;

@Data
public class CommonPayOrderRequest {
    private String appId;
    private String authCode;
    private String merchantNum;
    private String nonceStr;
    private String orderDesc;
    private String outOrderNum;
    private String payChannel;
    private String payType;
    private String subPayChannel;
    private String txnAmt;
}
