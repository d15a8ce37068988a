// Stand-in for the com.brivitra.polypay.lakala.request.LakalaOrderRefundRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakala.request;

import lombok.Data;

@Data
public class LakalaOrderRefundRequest {
    private String appId;
    private String mchId;
    private String orderNumber;
    private String refundAmount;
    private String refundOrderNumber;
}
