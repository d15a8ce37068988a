// Stand-in for the com.brivitra.polypay.poly.notify.Request.XingyeMerchantNotifyRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.poly.notify.Request;

import lombok.Data;

@Data
public class XingyeMerchantNotifyRequest {
    private String errMsg;
    private String isSuccess;
    private String merchantId;
}
