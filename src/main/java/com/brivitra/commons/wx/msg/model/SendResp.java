/*
 * Binds the template send reply: error code, message and message id.
 */
package com.brivitra.commons.wx.msg.model;

import lombok.Data;

/**
 * 发送模板消息的返回
 */
@Data
public class SendResp {

    private Integer errcode;

    private String errmsg;

    private Long msgid;
}
