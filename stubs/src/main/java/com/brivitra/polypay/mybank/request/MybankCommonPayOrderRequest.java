// Stand-in for the com.brivitra.polypay.mybank.request.MybankCommonPayOrderRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.request;

import lombok.Data;

@Data
public class MybankCommonPayOrderRequest {
    private String appId;
    private String authCode;
    private String currency;
    private String deviceIp;
    private String merchantNum;
    private String nonceStr;
    private String orderDesc;
    private String outOrderNum;
    private String payChannel;
    private String payType;
    private String settleType;
    private String subPayChannel;
    private String txnAmt;
    private String openId;
    private String subAppId;
    private String notifyUrl;
}
