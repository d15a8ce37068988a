// Stand-in for the com.brivitra.sdkpay.request.MerchantAddRequest class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.request;

import lombok.Data;

@Data
public class MerchantAddRequest {
    private String bankAccount;
    private String chPayAuth;
    private String feeType;
    private String mchDealType;
    private String merchantDetail;
    private String merchantName;
    private String pARTNER;
    private String remark;
    private String SECURITY_KEY;
    private String service;
    private String uRL;
}
