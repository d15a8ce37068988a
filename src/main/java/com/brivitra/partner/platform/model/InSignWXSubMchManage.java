/*
 * Holds one sub-merchant row as a plain data object. Lombok @Data generates accessors and
 * field-wise equality.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_wx_sub_mch_manage
 */
@Data
public class InSignWXSubMchManage {

    private Long id;

    private String business;

    private String contact;

    private String contactEmail;

    private String contactPhone;

    private Date createTime;

    private Byte encrypted;

    private String errMsg;

    private String merchantDetailaddress;

    private String merchantGbaddress;

    private Long merchantId;

    private String merchantName;

    private String merchantRemark;

    private String merchantShortname;

    private String microMchId;

    /**
     * This id is an Integer, while merchantId and wxIsvId are Long.
     */
    private Integer payChannelId;

    private String recipientIdcardno;

    private String recipientName;

    private String recipientWechatid;

    private String servicePhone;

    private Byte status;

    private Date updateTime;

    private Long wxIsvId;

    private Byte wxStatus;
}
