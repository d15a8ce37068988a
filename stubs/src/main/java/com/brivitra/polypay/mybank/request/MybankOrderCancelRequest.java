// Stand-in for the com.brivitra.polypay.mybank.request.MybankOrderCancelRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.request;

import lombok.Data;

@Data
public class MybankOrderCancelRequest {
    private String appId;
    private String merchantNum;
    private String nonceStr;
    private String orderNum;
}
