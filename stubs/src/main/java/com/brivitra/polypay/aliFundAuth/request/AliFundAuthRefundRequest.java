// Stand-in for the com.brivitra.polypay.aliFundAuth.request.AliFundAuthRefundRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.request;

import lombok.Data;

@Data
public class AliFundAuthRefundRequest {
    private String appId;
    private String merchantNum;
    private String nonceStr;
    private String outRequestNum;
    private String outTradeNum;
    private String refundAmount;
}
