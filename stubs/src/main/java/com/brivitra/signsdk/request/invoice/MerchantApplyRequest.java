// Stand-in for the com.brivitra.signsdk.request.invoice.MerchantApplyRequest class of the 签约 SDK (no registry serves it): only the members the callers use.
package com.brivitra.signsdk.request.invoice;

import lombok.Data;

@Data
public class MerchantApplyRequest {
    private String appid;
    private String contact;
    private String depositType;
    private String deviceType;
    private String enable;
    private String merchantName;
    private String merchantNum;
    private String merchantPhone;
    private String nonceStr;
    private String taxpayerTypeNumber;
}
