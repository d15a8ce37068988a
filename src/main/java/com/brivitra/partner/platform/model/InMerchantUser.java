/*
 * Row holder for in_merchant_user with Lombok-generated accessors; editUsernameCount is an Integer
 * and enable a Byte, both null until set.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_user
 */
@Data
public class InMerchantUser {

    private Long id;

    private Date createTime;

    private Integer editUsernameCount;

    private Byte enable;

    private Long merchantId;

    private String openid;

    private String password;

    private Long storeUserId;

    private Date updateTime;

    private String username;
}
