/*
 * Holds one in_sign_lbf_merchant row: a merchant's application with business-site data, turnover
 * amounts, image strings, licence and parent-company details, request id, schedule, rejection
 * reason and sign status. Lombok @Data builds equals and hashCode over all these fields.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_lbf_merchant
 */
@Data
public class InSignLBFMerchant {

    private Long id;

    private String accountNumber;

    private Date applicationTime;

    /**
     * Turnover, businessHours and site-area values use BigDecimal, so they keep exact decimal
     * digits rather than binary floating point.
     */
    private BigDecimal bankcardTurnover;

    private BigDecimal businessHours;

    private BigDecimal businessSiteArea;

    private Byte businessSiteNature;

    private Date createTime;

    private Long creator;

    private Byte encrypted;

    private String imgAccount;

    private String imgCheckstand;

    private String imgCommodity;

    private String imgIndoorPanorama;

    private String imgLegalpersonContrary;

    private String imgLegalpersonFront;

    private String imgLicenseTranscript;

    private String imgLintel;

    private String imgOrganization;

    private String imgOthers;

    private String imgPayee;

    private String imgTaxRegistration;

    private Byte independentStores;

    private String installmentNumber;

    private String lbfMerchantName;

    private Date leaseTime;

    private BigDecimal lfqTurnover;

    private String licenseType;

    private Long merchantId;

    private Date merchantNumberTime;

    private String mobilePhone;

    private String parentCompanyName;

    private Integer payChannelId;

    private String rejectReason;

    /**
     * request_id and merchant_id are the two columns InSignLBFMerchantExample can match.
     */
    private String requestId;

    private BigDecimal salesslipTurnover;

    private String schedule;

    private Byte signStatus;

    private Date startBusinessTime;

    private Date updateTime;
}
