/*
 * Maps one in_message row; isRead is a nullable Boolean, unlike the entity's primitive flag.
 */
package com.brivitra.publicmodule.domain.message.mapper;

import lombok.Data;

import java.util.Date;

/**
 * in_message 表
 */
@Data
public class InMessage {

    private Long id;

    private Long senderId;

    private Long receiverId;

    private String content;

    private Boolean isRead;

    private Date createTime;
}
