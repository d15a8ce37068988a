/*
 * Links an orderAuthorizationPayId to an appid and an outTradeNo, with creation and update times.
 * Lombok @Data generates the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_order_authorization_pay_third
 */
@Data
public class InOrderAuthorizationPayThird {

    private Long id;

    private String appid;

    private Date createTime;

    private Long orderAuthorizationPayId;

    private String outTradeNo;

    private Date updateTime;
}
