/*
 * Links an orderAuthorizationThawId to an appid and an outTradeNo, with creation and update times.
 * Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_authorization_thaw_third
 */
@Data
public class InOrderAuthorizationThawThird {

    private Long id;

    private String appid;

    private Date createTime;

    private Long orderAuthorizationThawId;

    private String outTradeNo;

    private Date updateTime;
}
