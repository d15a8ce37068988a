// Stand-in for the com.brivitra.polypay.lakala.request.LakalaOrderRefundRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakala.request;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class LakalaOrderRefundRequest {
    private String appId;
    private String mchId;
    private String orderNumber;
    private BigDecimal refundAmount;
    private String refundOrderNumber;
}
