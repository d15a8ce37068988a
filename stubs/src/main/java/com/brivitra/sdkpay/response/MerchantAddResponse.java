// Stand-in for the com.brivitra.sdkpay.response.MerchantAddResponse class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantAddResponse extends GenerateResponse {
    private String merchantId;
}
