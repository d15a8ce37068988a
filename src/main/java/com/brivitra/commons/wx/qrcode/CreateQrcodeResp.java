/*
 * Binds the QR code reply: ticket, lifetime and url, or an error code and message.
 */
package com.brivitra.commons.wx.qrcode;

import lombok.Data;

/**
 * 生成带参数二维码的返回
 */
@Data
public class CreateQrcodeResp {

    private Integer errcode;

    private String errmsg;

    private String ticket;

    private Long expire_seconds;

    private String url;
}
