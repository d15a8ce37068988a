// Stand-in for the com.brivitra.polypay.lbf.response.LBFOrderCreateResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lbf.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LBFOrderCreateResponse extends GenerateResponse {
    private String contractsCode;
    private String contractsState;
    private String merAbbr;
    private String merId;
    private String merName;
    private String orderId;
    private String rate;
    private String receipt;
    private String remainAmount;
    private String respCode;
    private String respMsg;
    private String sumAmount;
    private String sumTerms;
    private String valueAdded;
}
