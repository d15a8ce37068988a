// Stand-in for the com.brivitra.polypay.xingye.request.PolyMerchantPayAddRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.request;

import lombok.Data;

@Data
public class PolyMerchantPayAddRequest {
    private String appId;
    private String billRate;
    private String merchantId;
    private String partner;
    private Integer payTypeId;
}
