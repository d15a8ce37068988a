/*
 * Holds one record of the in_wx_pay_merchant table as plain mutable fields, with getters, setters,
 * equals, hashCode and toString generated by Lombok's @Data. The class has no logic, defaults or
 * validation, so every field is null until set. Status-like values are Byte and identifiers Long
 * wrappers, so an unset value stays null rather than 0 and must be null-checked before unboxing.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_pay_merchant
 */
@Data
public class InWXPayMerchantWithBLOBs {

    private Long id;

    private String accountBank;

    private String accountBankBranch;

    private String accountName;

    private String accountNumber;

    private String accountType;

    private Byte accountVerificationStatus;

    private Byte agreementSignedStatus;

    private String appDownloadAddress;

    private Byte appOnline;

    private String appScene;

    private String appScreenShot;

    private String businessLicense;

    private String businessScope;

    private String businessTerm;

    /**
     * The business term is split over three String fields (businessTerm, businessTermEnd,
     * businessTermIsLong), and nothing here checks that they agree.
     */
    private String businessTermEnd;

    private String businessTermIsLong;

    private String category;

    private String certificateNumber;

    /**
     * Validity periods are kept as text rather than Date, so this class does no parsing, and does
     * not compare begin with end.
     */
    private String certificateValidityPeriodBegin;

    private String certificateValidityPeriodEnd;

    private String certificateValidityPeriodIsLong;

    private String cityOfAccountBank;

    private String contact;

    /**
     * createTime and updateTime are the only Date fields; nothing in this class fills them in.
     */
    private Date createTime;

    private Long creator;

    private Byte dataAuditStatus;

    private String email;

    private Byte encrypted;

    private String goodDescription;

    private Long merchantId;

    private String merchantName;

    private String merchantSimpleName;

    private String mobilePhone;

    private String nameOfCertificateHolder;

    private String offlineScene;

    private String organizationCode;

    private String organizationCodeScanningPart;

    private String organizationCodeValidityPeriodBegin;

    private String organizationCodeValidityPeriodEnd;

    private String organizationCodeValidityPeriodIsLong;

    private String others;

    /**
     * payChannelId is an Integer while the other identifiers are Long, so conversions between them
     * need care.
     */
    private Integer payChannelId;

    private String photocopy;

    private String photocopyOfCertificate;

    private String photocopyOfCertificateBack;

    private String publicNumberScreenShot;

    private String refundApply;

    private String registerNumber;

    private String registeredAddress;

    private String serviceTelephone;

    private String specialQualification;

    private Byte status;

    private String storeAddress;

    private String typeOfCertificate;

    private String typeOfCertificateHolder;

    private Date updateTime;

    private Byte verifyStatus;

    private String website;

    private String websiteScene;

    private String wxAppidConf;

    private Long wxIsvId;

    private String wxPublicNumberName;

    private String wxPublicNumberScene;
}
