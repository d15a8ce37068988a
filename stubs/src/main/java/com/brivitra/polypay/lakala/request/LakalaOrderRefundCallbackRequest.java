// Stand-in for the com.brivitra.polypay.lakala.request.LakalaOrderRefundCallbackRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakala.request;

import lombok.Data;

@Data
public class LakalaOrderRefundCallbackRequest {
    private String appId;
    private String mchId;
}
