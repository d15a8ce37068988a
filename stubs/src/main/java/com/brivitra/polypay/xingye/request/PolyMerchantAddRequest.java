// Stand-in for the com.brivitra.polypay.xingye.request.PolyMerchantAddRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.request;

import lombok.Data;

@Data
public class PolyMerchantAddRequest {
    private String accountCode;
    private String accountCounty;
    private String accountName;
    private String accountType;
    private String address;
    private String appId;
    private String bankId;
    private String bankName;
    private String businessLicense;
    private String chPayAuth;
    private String city;
    private String contactLine;
    private String county;
    private String customerPhone;
    private String email;
    private String feeType;
    private String idCard;
    private String idCardType;
    private String idCode;
    private String indentityPhoto;
    private String industrId;
    private String legalPerson;
    private String licensePhoto;
    private String mchDealType;
    private String merchantDetail_address;
    private String merchantDetail_city;
    private String merchantDetail_province;
    private String merchantDetail_tel;
    private String merchantName;
    private String merchantShortName;
    private String notify_url;
    private String orgPhoto;
    private String principal;
    private String principalMobile;
    private String protocolPhoto;
    private String province;
    private String remark;
    private String tel;
}
