/*
 * Holds one in_wx_refresh_jsapi_ticket row with Lombok-generated accessors; expiresIn is a String,
 * so no expiry calculation happens here.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_wx_refresh_jsapi_ticket
 */
@Data
public class InWXRefreshJsapiTicket {

    private Long id;

    private Date createTime;

    private String expiresIn;

    private String jsapiTicket;

    private Long publicUserId;

    private Date updateTime;
}
