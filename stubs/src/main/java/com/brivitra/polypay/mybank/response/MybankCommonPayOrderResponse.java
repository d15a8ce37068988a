// Stand-in for the com.brivitra.polypay.mybank.response.MybankCommonPayOrderResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MybankCommonPayOrderResponse extends GenerateResponse {
    private String bankType;
    private String couponFee;
    private String credit;
    private String loginId;
    private String merOrderNo;
    private String mrkInfo;
    private String orderNum;
    private String payAmt;
    private String payChlDesc;
    private String payOrderId;
    private String receiptAmt;
    private String status;
    private String txnAmt;
    private String userId;
    private String payInfo;
}
