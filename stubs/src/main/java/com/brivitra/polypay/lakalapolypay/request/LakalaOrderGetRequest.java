// Stand-in for the com.brivitra.polypay.lakalapolypay.request.LakalaOrderGetRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.request;

import lombok.Data;

@Data
public class LakalaOrderGetRequest {
    private String appId;
    private String merchantNum;
    private String nonceStr;
    private String outOrderNum;
    private String payChannel;
}
