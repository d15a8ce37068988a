// Stand-in for the com.brivitra.polypay.lakalapolypay.response.LakalaOrderGetResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LakalaOrderGetResponse extends GenerateResponse {
    private String merOrderNo;
    private String mrkInfo;
    private String payChlDesc;
    private String payOrderId;
    private String status;
    private String txnAmt;
    private String userId;
}
