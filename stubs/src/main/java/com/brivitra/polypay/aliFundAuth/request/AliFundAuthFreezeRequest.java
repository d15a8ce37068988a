// Stand-in for the com.brivitra.polypay.aliFundAuth.request.AliFundAuthFreezeRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.request;

import lombok.Data;

@Data
public class AliFundAuthFreezeRequest {
    private String appId;
    private String authCode;
    private String authCodeType;
    private String freezeAmount;
    private String merchantNum;
    private String nonceStr;
    private String orderTitle;
    private String outAuthOrderNum;
    private String outOperationNum;
    private String productCode;
}
