/*
 * Bundles the appid, msg_signature, timestamp and nonce of a pushed message with its body as a
 * ServletInputStream that the consumer reads itself.
 */
package com.brivitra.merchantmodule.wxPublic.application.command;

import lombok.Data;

import javax.servlet.ServletInputStream;

/**
 * 微信推送参数及消息体
 */
@Data
public class SaveCallBackCommand {
    private String appid;
    private String msg_signature;
    private String timestamp;
    private String nonce;
    private ServletInputStream inputStream;
}
