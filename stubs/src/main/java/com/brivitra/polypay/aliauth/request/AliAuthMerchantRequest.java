// Stand-in for the com.brivitra.polypay.aliauth.request.AliAuthMerchantRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliauth.request;

import lombok.Data;

@Data
public class AliAuthMerchantRequest {
    private String address;
    private String appId;
    private String category;
    private String contactName;
    private String email;
    private String flagId;
    private String mobile;
    private String name;
    private String nonceStr;
}
