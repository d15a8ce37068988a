/*
 * Pufa merchant-detail row with contact data, four document photos and the review outcome. Each
 * photo appears as a plain field, a Url field and an Oss field, all Strings. Only the all-args
 * constructor exists, and it follows declaration order, with county and businessLicense last.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * 浦发签约 商户详细信息（审核信息）
 */
@Data
@AllArgsConstructor
public class SignPufaBankMerchantDetail {
    private Long id;

    private String merchantShortName;

    /**
     * Spelled industrId, the same as in CreatePufaBankCommand.MerchantDetailInfo, so the two match
     * by name.
     */
    private Long industrId;

    private String province;

    private String address;

    private String city;

    private String tel;

    private String email;

    private String legalPerson;

    private String customerPhone;

    private String principal;

    private String principalMobile;

    private String idCode;

    private String indentityPhotoUrl;

    private String indentityPhoto;

    private String licensePhotoUrl;

    private String licensePhoto;

    private String protocolPhotoUrl;

    private String protocolPhoto;

    private String orgPhotoUrl;

    private String orgPhoto;

    private Long merchantId;

    private Date createTime;

    /**
     * Raw Byte, not mapped to an enum here.
     */
    private Byte status;

    private String errMsg;

    private Long payChannelId;

    private String indentityPhotoOss;

    private String licensePhotoOss;

    private String protocolPhotoOss;

    private String orgPhotoOss;

    private String county;

    private String businessLicense;
}
