/*
 * Holds one in_sign_best_merchant row with a merchant's application data: account and bank
 * details, region codes, contact, licence and operating-period data, photo strings and status
 * fields. Lombok @Data generates getters, setters, equals, hashCode and toString from every field,
 * so adding a field also changes equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_best_merchant
 */
@Data
public class InSignBestMerchant {

    private Long id;

    private String accountName;

    private String accountNumber;

    private Integer accountType;

    private String applicationType;

    private String applyCode;

    private String areaCode;

    private String bank;

    private String bankAccountNumber;

    private String bankAddress;

    private String branchOffice;

    /**
     * Photo fields, here and below, are plain strings rather than binary image data.
     */
    private String businessLicensePhoto;

    private String businessScope;

    private String checkstandPhoto;

    private String cityCode;

    private String contactName;

    private String contactPhone;

    private Date createTime;

    private String documentPhotoNegative;

    private String documentPhotoPositive;

    private String doorPhoto;

    private Byte encrypted;

    private Date foundTime;

    private String interiorPhoto;

    private String joinedPlatform;

    private String loginNo;

    private String mccCode;

    private Long mchConfigId;

    private String merchantAddress;

    private String merchantDetailAddress;

    /**
     * merchant_id is the only column InSignBestMerchantExample offers a condition for.
     */
    private Long merchantId;

    private String merchantName;

    private String merchantSimpleName;

    /**
     * The operating-period start, the deadline and operatingPeriodIsLong are set independently;
     * nothing in this class relates them.
     */
    private Date operatingPeriodDeadline;

    private Integer operatingPeriodIsLong;

    private Date operatingPeriodStartTime;

    private String operatorNo;

    private String otherInfo;

    private Integer payChannelId;

    private String postCode;

    private String provinceCode;

    private String registrationNumber;

    private Integer signMode;

    private String specialIndustryInfo;

    private Integer status;

    private String subBranch;

    private String subMerchant;

    private Date updateTime;

    private String version;
}
