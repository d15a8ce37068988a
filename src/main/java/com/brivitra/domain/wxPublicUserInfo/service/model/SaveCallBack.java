/*
 * Lombok data holder for the parameters of an incoming callback message, including the raw request
 * body stream.
 */
package com.brivitra.domain.wxPublicUserInfo.service.model;

import lombok.Data;

import javax.servlet.ServletInputStream;

/**
 * 回调消息参数
 */
@Data
public class SaveCallBack {
    private String appid;
    private String msg_signature;
    private String timestamp;
    private String nonce;
    private ServletInputStream inputStream;
}
