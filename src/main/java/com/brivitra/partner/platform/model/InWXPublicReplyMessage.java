/*
 * Holds one in_wx_public_reply_message row as a mutable bean with Lombok-generated accessors;
 * isInUse and type are plain Strings, so their allowed values are not enforced here.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_public_reply_message
 */
@Data
public class InWXPublicReplyMessage {

    private Long id;

    private String content;

    private Date createTime;

    private String isInUse;

    private Long merchantId;

    private Long publicUserId;

    private String type;

    private Date updateTime;
}
