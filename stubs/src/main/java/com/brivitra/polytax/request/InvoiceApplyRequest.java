// Stand-in for the com.brivitra.polytax.request.InvoiceApplyRequest class of the 税务 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polytax.request;

import lombok.Data;

@Data
public class InvoiceApplyRequest {
    private String accountBank;
    private String accountNumber;
    private String address;
    private String appId;
    private String callBackUrl;
    private String contact;
    private String crossNumber;
    private Byte depositType;
    private Byte deviceType;
    private String email;
    private String goodsNumber;
    private String industryNumber;
    private String merchantName;
    private String merchantNum;
    private String merchantPhone;
    private String mobilePhone;
    private String provinceCode;
    private String sellerPerson;
    private String sellerTaxName;
    private String sellerTaxNo;
    private String taxBureau;
    private String taxDiskKey;
    private String taxDiskNo;
    private String taxDiskPassword;
    private Long taxpayerTypeNumber;
}
