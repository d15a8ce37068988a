// Stand-in for the com.brivitra.bestpay.request.BestRefundQueryRequest class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.request;

import lombok.Data;

@Data
public class BestRefundQueryRequest {
    private String institutionCode;
    private String institutionType;
    private String merchantNo;
    private String outTradeNo;
}
