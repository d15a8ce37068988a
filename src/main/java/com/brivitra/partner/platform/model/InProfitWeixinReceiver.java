/*
 * Mutable record without behaviour; Lombok @Data generates its accessors, equals, hashCode and
 * toString, and deleted is kept as a nullable Byte.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_profit_weixin_receiver
 */
@Data
public class InProfitWeixinReceiver {

    private Long id;

    private Date createTime;

    private Byte deleted;

    private Long merchantId;

    private String receiverAccount;

    private String receiverName;

    private String receiverType;

    private Date updateTime;
}
