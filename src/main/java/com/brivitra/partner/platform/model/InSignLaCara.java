/*
 * Holds one in_sign_la_cara row: document images for a merchant, a request id, an error message
 * and several Byte status fields, with Lombok accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_la_cara
 */
@Data
public class InSignLaCara {

    private Long id;

    private Byte agreementStatus;

    private String appid;

    /**
     * bankCard, businessLicense, greement, idCard, special, storeCheckstand, storeFront, storeInfo
     * and taxRegistration each have an Oss-suffixed companion string.
     */
    private String bankCard;

    private String bankCardOss;

    private String businessLicense;

    private String businessLicenseOss;

    private Date createTime;

    private String errMsg;

    private String greement;

    private String greementOss;

    private String idCard;

    private String idCardOss;

    private Byte laCaraStatus;

    private Long mchId;

    private Long merchantId;

    private Integer payChannelId;

    /**
     * InSignLaCaraExample matches rows on this request_id and on pay_channel_id.
     */
    private String requestId;

    private String special;

    private String specialOss;

    private Byte specialStatus;

    private Byte status;

    private String storeCheckstand;

    private String storeCheckstandOss;

    private String storeFront;

    private String storeFrontOss;

    private String storeInfo;

    private String storeInfoOss;

    private String taxRegistration;

    private String taxRegistrationOss;

    private Date updateTime;
}
