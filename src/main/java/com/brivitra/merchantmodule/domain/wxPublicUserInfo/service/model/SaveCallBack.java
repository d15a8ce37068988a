/*
 * Carries one incoming callback: the account appid, the message signature, timestamp and nonce,
 * plus the raw request body stream.
 */
package com.brivitra.merchantmodule.domain.wxPublicUserInfo.service.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.servlet.ServletInputStream;

/**
 * Lombok generates accessors, equals, hashCode and toString, all of which include the stream
 * field.
 */
@Data
@ToString
@EqualsAndHashCode
public class SaveCallBack {

    /**
     * 公众号appid
     */
    private String appid;
    /**
     * 微信消息体签名
     */
    private String msg_signature;
    /**
     * 时间戳
     */
    private String timestamp;
    /**
     * 随机串
     */
    private String nonce;
    /**
     * 消息体输入流
     */
    private ServletInputStream inputStream;
}
