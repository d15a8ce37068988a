/*
 * Lombok data holder for one in_merchant_application row: appid, appsecret, name, picture,
 * firstUrl, Byte isShow and status flags, merchantId and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_application
 */
@Data
public class InMerchantApplication {

    private Long id;

    private String appid;

    private String applicationName;

    private String applicationPicture;

    private String appsecret;

    private Date createTime;

    private String firstUrl;

    private Byte isShow;

    private Long merchantId;

    private Byte status;

    private Date updateTime;
}
