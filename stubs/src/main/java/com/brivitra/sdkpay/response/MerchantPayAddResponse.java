// Stand-in for the com.brivitra.sdkpay.response.MerchantPayAddResponse class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantPayAddResponse extends GenerateResponse {
    private com.brivitra.sdkpay.request.MchPayConf mchPayConf;
}
