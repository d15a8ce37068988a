/*
 * Holds one merchant detail row per object, with every field an object type that may be null.
 * Lombok @Data supplies accessors and field-wise equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_xing_ye_merchant_detail
 */
@Data
public class InSignXingYeMerchantDetail {

    private Long id;

    private String address;

    private String businessLicense;

    private String city;

    private String county;

    private Date createTime;

    private String customerPhone;

    private String email;

    private Byte encrypted;

    private String errMsg;

    private String idCode;

    /**
     * Each photo comes as three independent Strings: plain, Oss and Url variants, for example
     * licensePhoto, licensePhotoOss and licensePhotoUrl. Nothing in the class keeps them in step.
     */
    private String indentityPhoto;

    private String indentityPhotoOss;

    private String indentityPhotoUrl;

    private Long industrId;

    private String legalPerson;

    private String licensePhoto;

    private String licensePhotoOss;

    private String licensePhotoUrl;

    private Long merchantId;

    private String merchantShortName;

    private String orgPhoto;

    private String orgPhotoOss;

    private String orgPhotoUrl;

    /**
     * Long here, like InSignXingYeAccount, but Integer in InSignXingYeMerchant.
     */
    private Long payChannelId;

    private String principal;

    private String principalMobile;

    private String protocolPhoto;

    private String protocolPhotoOss;

    private String protocolPhotoUrl;

    private String province;

    private Byte status;

    private String tel;
}
