/*
 * Plain record whose getters, setters, equals, hashCode and toString Lombok @Data generates from
 * the eight fields below; status is a String.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_my_bank_wechat_channel
 */
@Data
public class InSignMyBankWechatChannel {

    private Long id;

    private String channelId;

    private Date createTime;

    private String failReason;

    private Long merchantId;

    private String status;

    private Date updateTime;

    private String wechatMerchId;
}
