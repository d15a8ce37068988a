// Stand-in for the com.brivitra.sdkpay.request.MerchantAddRequest class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.request;

import lombok.Data;

@Data
public class MerchantAddRequest {
    private BankAccount bankAccount;
    private String chPayAuth;
    private String feeType;
    private String mchDealType;
    private MerchantDetail merchantDetail;
    private String merchantName;
    private String pARTNER;
    private String remark;
    private String SECURITY_KEY;
    private String service;
    private String uRL;

    @Data
    public class MerchantDetail {
        private String address;
        private String businessLicense;
        private String city;
        private String county;
        private String customerPhone;
        private String email;
        private String idCode;
        private String indentityPhoto;
        private String industrId;
        private String legalPerson;
        private String licensePhoto;
        private String merchantShortName;
        private String orgPhoto;
        private String principal;
        private String principalMobile;
        private String protocolPhoto;
        private String province;
        private String tel;
    }

    @Data
    public class BankAccount {
        private String accountCode;
        private String accountName;
        private String accountType;
        private String address;
        private String bankId;
        private String bankName;
        private String city;
        private String contactLine;
        private String idCard;
        private String idCardType;
        private String province;
        private String tel;
    }
}
