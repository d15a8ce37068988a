/*
 * Holds one in_sign_ali_auth_merchant row: merchant id and number, isv id and name, pay channel,
 * Byte status flags and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_ali_auth_merchant
 */
@Data
public class InSignAliAuthMerchant {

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
