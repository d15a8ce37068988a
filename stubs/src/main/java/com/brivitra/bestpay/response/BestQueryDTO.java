// Stand-in for the com.brivitra.bestpay.response.BestQueryDTO class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class BestQueryDTO {
    private String buyerLoginNo;
    private String discountAmt;
    private String outTradeNo;
    private String payAmt;
    private String payFinishedDate;
    private String refundFlag;
    private String tradeAmt;
    private String tradeNo;
    private String tradeStatus;
}
