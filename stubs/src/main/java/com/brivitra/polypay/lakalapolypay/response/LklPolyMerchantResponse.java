// Stand-in for the com.brivitra.polypay.lakalapolypay.response.LklPolyMerchantResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LklPolyMerchantResponse extends GenerateResponse {
    private String isvId;

    private String shopNo;
}
