// Stand-in for the com.brivitra.polypay.dto.mybank.MerchantFeeDTO class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.dto.mybank;

import lombok.Data;

@Data
public class MerchantFeeDTO {
    private String channelType;
    private Float feeRate;
    private String feeType;
}
