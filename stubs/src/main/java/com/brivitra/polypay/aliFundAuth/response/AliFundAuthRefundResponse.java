// Stand-in for the com.brivitra.polypay.aliFundAuth.response.AliFundAuthRefundResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.aliFundAuth.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AliFundAuthRefundResponse extends GenerateResponse {
    private String refundFee;
    private String status;
}
