// Stand-in for the com.brivitra.polypay.mybank.request.MyBankMerchantUnfreezeRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.mybank.request;

import lombok.Data;

@Data
public class MyBankMerchantUnfreezeRequest {
    private String accountType;
    private String address;
    private String appId;
    private String authCode;
    private String bankCardNo;
    private String bankCertName;
    private String bizType;
    private String branchCity;
    private String branchName;
    private String branchProvince;
    private String cardHolderAddress;
    private String certNum;
    private String certOrgCode;
    private String certType;
    private String channelType;
    private String city;
    private String contactLine;
    private String contactMobile;
    private String contactName;
    private String dealType;
    private String deniedPayToolList;
    private String district;
    private String email;
    private java.util.List<com.brivitra.polypay.dto.mybank.MerchantFeeDTO> fees;
    private String flagId;
    private String freezeReason;
    private String legalPerson;
    private String mangType;
    private String merLicenseNum;
    private String merchantAlias;
    private String merchantName;
    private String merchantNum;
    private String merchantType;
    private String mobile;
    private String nonceStr;
    private String openAppId;
    private String otherBankCardNo;
    private String partnerType;
    private String path;
    private String principalCertNo;
    private String principalCertType;
    private String principalMobile;
    private String principalPerson;
    private String province;
    private String servicePhoneNo;
    private String settleMode;
    private String subscribeAppId;
    private String subscribeMerchId;
    private String supportPrepayment;
    private String supportStage;
    private String tradeTypeList;
    private String unfreezeReason;
}
