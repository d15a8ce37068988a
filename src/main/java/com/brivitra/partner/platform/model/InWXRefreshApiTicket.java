/*
 * Holds one in_wx_refresh_api_ticket row with Lombok-generated accessors; expiresIn is stored as
 * text, so any expiry check happens outside this class.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_refresh_api_ticket
 */
@Data
public class InWXRefreshApiTicket {

    private Long id;

    private String apiTicket;

    private Date createTime;

    private String expiresIn;

    private Long publicUserId;

    private Date updateTime;
}
