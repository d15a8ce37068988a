// Stand-in for the com.brivitra.polypay.lbf.request.LBFOrderConfirmRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lbf.request;

import lombok.Data;

@Data
public class LBFOrderConfirmRequest {
    private String appId;
    private String carriersNote;
    private String contractsCode;
    private String merAbbr;
    private String merId;
    private String merName;
    private String nonceStr;
}
