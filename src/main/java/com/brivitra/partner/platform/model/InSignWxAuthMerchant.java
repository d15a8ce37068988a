/*
 * Holds one authorization row per object; Lombok @Data supplies the getters, setters, equals and
 * hashCode.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_wx_auth_merchant
 */
@Data
public class InSignWxAuthMerchant {

    private Long id;

    private Date createTime;

    private Byte isCanPay;

    private Long isvId;

    private String isvName;

    private Long merchantId;

    private String merchantNum;

    private Integer payChannelId;

    private Byte signStatus;

    private Date updateTime;
}
