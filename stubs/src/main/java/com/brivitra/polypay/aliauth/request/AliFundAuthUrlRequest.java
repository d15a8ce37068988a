// Stand-in for the com.brivitra.polypay.aliauth.request.AliFundAuthUrlRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliauth.request;

import lombok.Data;

@Data
public class AliFundAuthUrlRequest {
    private String appAuthUrl;
    private String appId;
    private String merchantNum;
    private String nonceStr;
}
