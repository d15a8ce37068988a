/*
 * Holds one in_sign_chinaums_merchant row: chinaums number, two agreement image strings, merchant
 * and pay channel ids, a Byte status and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_chinaums_merchant
 */
@Data
public class InSignChinaumsMerchant {

    private Long id;

    private String chinaumsNumber;

    private Date createTime;

    private String imgBankCardAgreement;

    private String imgTerminalSalesAgreement;

    private Long merchantId;

    private Integer payChannelId;

    private Byte status;

    private Date updateTime;
}
