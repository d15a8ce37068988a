// Stand-in for the com.brivitra.polypay.mybank.response.MybankOrderQueryResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MybankOrderQueryResponse extends GenerateResponse {
    private String bankType;
    private String couponFee;
    private String credit;
    private String loginId;
    private String merOrderNo;
    private String payAmt;
    private String payOrderId;
    private String status;
    private String txnAmt;
    private String userId;
}
