// Stand-in for the com.brivitra.polypay.aliauth.request.AliFundAuthConfirmSignRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliauth.request;

import lombok.Data;

@Data
public class AliFundAuthConfirmSignRequest {
    private String appId;
    private String merchantNum;
    private String nonceStr;
}
