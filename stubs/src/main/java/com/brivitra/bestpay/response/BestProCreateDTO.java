// Stand-in for the com.brivitra.bestpay.response.BestProCreateDTO class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class BestProCreateDTO {
    private String merchantNo;
    private String paymentUrl;
    private String tradeAmt;
    private String tradeNo;
    private String tradeStatus;
    private String tradeprodNo;
}
