/*
 * Holds one merchant's signing record as a plain data entity keyed by SignBestMerchantId. It
 * covers identity, contact, document, license, bank account, contract, status and photo fields. It
 * has no behaviour of its own: Lombok generates the accessors, equals, hashCode, toString and a
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.bestpay.model.SignBestMerchantId;
import com.brivitra.merchant.domain.model.MerchantId;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * The generated equals and hashCode use only the fields declared here, since Lombok's default does
 * not call the superclass. Two records with the same field values therefore compare equal whatever
 * their inherited id.
 */
@Data
@AllArgsConstructor
public class SignBestMerchant extends Entity<SignBestMerchantId> {

    private MerchantId merchantId;

    /**
     * Numeric fields use boxed types such as Integer, Long and Byte, so an unset value stays null
     * rather than zero. Callers must check for null before unboxing.
     */
    private Integer merchantType;

    private String merchantName;

    private String merchantSimpleName;

    private String integratedBusinessDistrict;

    private String merchantAddress;

    private String merchantDetailAddress;

    private String branchOffice;

    private String merchantIntroduction;

    private String operatingOrganization;

    private Integer chainMerchantSwitch;

    private String superiorMerchant;

    private Integer directManagement;

    private String straightPipe;

    private String developmentOrganization;

    private String developmentChannel;

    private String developers;

    private String developerPhone;

    private String principal;

    private String position;

    private String notificationTelephone;

    private String legalPerson;

    private String legalPersonEmai;

    private String cellphoneNumber;

    private Integer certificateType;

    private String documentNumber;

    private String documentPhotoPositive;

    private String documentPhotoNegative;

    private String businessIcenseNumber;

    private String businessLicensePhoto;

    /**
     * The Date fields are mutable java.util.Date objects that the generated getters and setters
     * pass through directly.
     */
    private Date operatingPeriodStartTime;

    private Date operatingPeriodDeadline;

    private Integer operatingPeriodIsLong;

    private String organizationCode;

    private String organizationalCodeCard;

    private String icpBusinessLicense;

    private String taxRegistrationCertificate;

    private String others;

    private String businessNumber;

    private String bank;

    private String bankAccountNumber;

    private String accountNumber;

    private String accountName;

    private Integer accountType;

    private String bankAddress;

    private String bankDetailedAddressAndName;

    private String openingPermit;

    private Integer settlementCycle;

    private Integer contractPeriod;

    private Date contractStartTime;

    private Date contractDeadline;

    private Integer status;

    private Integer verifyStatus;

    private Long mchConfigId;

    private String subMerchant;

    private String areaCode;

    private String joinedPlatform;

    private Date foundTime;

    private Integer payChannelId;

    private String postCode;

    private String otherInfo;

    private String subBranch;

    private String specialIndustryInfo;

    private String settlementType;

    private String doorPhoto;

    private String interiorPhoto;

    private String checkstandPhoto;

    private Integer signMode;

    private Date createTime;

    private Date updateTime;

    private Byte encrypted;

    private String version;



}
