// Stand-in for the com.brivitra.polypay.aliFundAuth.request.AliFundAuthPayRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.request;

import lombok.Data;

@Data
public class AliFundAuthPayRequest {
    private String appId;
    private String authConfirmMode;
    private String merchantNum;
    private String nonceStr;
    private String outAuthOrderNum;
    private String outTradeNum;
    private String productCode;
    private String subject;
    private String totalAmount;
}
