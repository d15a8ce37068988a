/*
 * Holds one account row as a plain data object whose fields are all object types, with Lombok
 * @Data generating accessors and equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_xing_ye_account
 */
@Data
public class InSignXingYeAccount {

    private Long id;

    private String accountCode;

    private String accountName;

    private String accountType;

    private String address;

    private Long bankId;

    private String bankName;

    private String city;

    private String contactLine;

    private String county;

    private Date createTime;

    private Byte encrypted;

    private String idCard;

    private String idCardType;

    private Long merchantId;

    /**
     * payChannelId is Long here, whereas InSignXingYeMerchant holds it as Integer, so copying
     * between them needs a conversion.
     */
    private Long payChannelId;

    private String province;

    private String tel;
}
