// Stand-in for the com.brivitra.bestpay.response.BestRefundQueryDTO class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class BestRefundQueryDTO {
    private String outRequestNo;
    private String refundAmt;
    private String tradeStatus;
}
