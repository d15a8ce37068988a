// Stand-in for the com.brivitra.polypay.lbf.request.LBFOrderRefundRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lbf.request;

import lombok.Data;

@Data
public class LBFOrderRefundRequest {
    private String appId;
    private String backUrl;
    private String contractsCode;
    private String merAbbr;
    private String merId;
    private String merName;
    private String nonceStr;
}
