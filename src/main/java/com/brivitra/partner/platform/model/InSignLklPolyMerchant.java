/*
 * Holds one merchant record as a plain data object. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString over every field, so two instances are equal only when all fields,
 * id included, match.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_lkl_poly_merchant
 */
@Data
public class InSignLklPolyMerchant {

    private Long id;

    /**
     * Byte codes hold -128 to 127. Like every field here it is an object type, so it stays null
     * until set.
     */
    private Byte accountKind;

    private String accountName;

    private String accountNo;

    private String address;

    /**
     * Fee and rate fields use BigDecimal, so a value such as 0.38 keeps its exact decimal digits
     * instead of the rounding a double would bring.
     */
    private BigDecimal alipayWalletFee;

    private String bizContent;

    private String bizName;

    private String businessLicenseNumber;

    private String callbackUrl;

    private Date certificateEnd;

    private Integer certificateIsLong;

    private String certificateNumber;

    private Date certificateStart;

    private Byte certificateType;

    private String cityCode;

    private String clearingBankNo;

    private String contactMobile;

    private String countyCode;

    private Date createTime;

    private BigDecimal debitRate;

    private String idCard;

    private String imgAgreement;

    private String imgBankCard;

    private String imgBusinessLicence;

    private String imgCashier;

    private String imgIdCardBehind;

    private String imgIdCardFront;

    private String imgLintel;

    private String imgPassport;

    private String imgPersonalPhoto;

    private String imgStore;

    private Long isvId;

    private String isvName;

    private String lakalaMerchantName;

    private String legalRepresentativeName;

    private String mccCode;

    private Long merchantId;

    private String merchantNum;

    private String message;

    private String openningBankName;

    private String openningBankNo;

    private String provinceCode;

    private String settlePeriod;

    private Byte signStatus;

    private BigDecimal unionpayWalletFee;

    private Date updateTime;

    private BigDecimal wechatPayFee;
}
