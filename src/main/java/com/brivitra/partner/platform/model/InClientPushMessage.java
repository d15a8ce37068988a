/*
 * Stores a deviceToken with its Byte deviceType and status, a merchantUserId, an xid and
 * timestamps, with accessors and equality from Lombok @Data.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_client_push_message
 */
@Data
public class InClientPushMessage {

    private Long id;

    private Date createTime;

    private String deviceToken;

    private Byte deviceType;

    private Long merchantUserId;

    private Byte status;

    private Date updateTime;

    private String xid;
}
