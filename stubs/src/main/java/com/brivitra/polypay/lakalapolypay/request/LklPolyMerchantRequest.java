// Stand-in for the com.brivitra.polypay.lakalapolypay.request.LklPolyMerchantRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.lakalapolypay.request;

import lombok.Data;

@Data
public class LklPolyMerchantRequest {
    private String accountKind;
    private String accountName;
    private String accountNo;
    private String address;
    private String appId;
    private java.util.List<Attachment> attachments;
    private String bankName;
    private String bizContent;
    private String bizName;
    private String callbackUrl;
    private Byte certType;
    private String cityCode;
    private String clearingBankNo;
    private String contactEmail;
    private String contactMobile;
    private String countryCode;
    private String crLicenceName;
    private String crLicenceNo;
    private String debitRate;
    private String flagId;
    private String idCard;
    private String idCardExpire;
    private String mccCode;
    private String merLicenseNo;
    private String merName;
    private String merchantNum;
    private String nonceStr;
    private String openningBank;
    private String openningBankName;
    private String openningBankNo;
    private String provinceCode;
    private String settlePeriod;
    private String termNum;
    private java.util.List<WechatFee> wechatFees;

    @Data
    public class WechatFee {
        private String wechatType;
        private Float wechatRate;
    }

    @Data
    public class Attachment {
        private String attachmentType;
        private String attachmentName;
        private String attachmentPath;
    }
}
