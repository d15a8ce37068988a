/*
 * Holds one merchant row as a plain data object whose fields are all object types, so any of them
 * may be null. Lombok @Data generates accessors, toString, and equals and hashCode over every
 * field.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_my_bank_merchant
 */
@Data
public class InSignMyBankMerchant {

    private Long id;

    private String accountNo;

    private String address;

    /**
     * A Byte code holding -128 to 127, the same type as merStatus, myBankStatus, signStatus and
     * ylbStatus.
     */
    private Byte agreed;

    private String alias;

    private String appId;

    private String bussAuthNum;

    private String certOrgCode;

    private String certPhotoA;

    private String certPhotoB;

    private String city;

    private String contactMobile;

    private String contactName;

    private String contactWechatNumber;

    private Date createTime;

    private String dealType;

    /**
     * Despite the List suffix, this field, payChannelList and tradeTypeList are each a single
     * String, not a collection.
     */
    private String deniedPayToolList;

    private String disableReason;

    private String district;

    private String email;

    private String enableReason;

    private String industryLicensePhoto;

    private Long isvId;

    private String isvName;

    private String legalPerson;

    private String licensePhoto;

    private String mcc;

    private Byte merStatus;

    private Long merchantId;

    private String merchantName;

    private String merchantNum;

    private String merchantType;

    private String myBankMerchantId;

    private Byte myBankStatus;

    private String otherInfo;

    private String otherPhoto;

    private String partnerType;

    private String path;

    private String payChannelList;

    private String prgPhoto;

    private String principalCertNo;

    private String principalCertType;

    private String principalMobile;

    private String principalPerson;

    private String province;

    private String servicePhoneNo;

    private String settleMode;

    private String shopPhoto;

    private Byte signStatus;

    /**
     * Stored as java.util.Date, like createTime and updateTime, which is a mutable object.
     */
    private Date signedTime;

    private String smid;

    private String subscribeAppId;

    private String subscribeMerchId;

    private String tradeTypeList;

    private Date updateTime;

    private String wxPid;

    private Byte ylbStatus;
}
