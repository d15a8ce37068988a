// Stand-in for the com.brivitra.polypay.lbf.request.LBFOrderCreateRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lbf.request;

import lombok.Data;

@Data
public class LBFOrderCreateRequest {
    private String serverUrl;
    private String appId;
    private String backUrl;
    private String frontUrl;
    private String merAbbr;
    private String merId;
    private String merName;
    private String nonceStr;
    private String orderId;
    private String txnAmt;
    private String txnTerms;
}
