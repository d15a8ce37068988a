/*
 * Holds one in_sign_audit_msg row: a message text tied to a merchant, pay channel and creator id,
 * plus timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_sign_audit_msg
 */
@Data
public class InSignAuditMsg {

    private Long id;

    private Date createTime;

    private Long creator;

    private Long merchantId;

    private String message;

    private Integer payChannelId;

    private Date updateTime;
}
