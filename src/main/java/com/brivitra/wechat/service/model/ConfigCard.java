/*
 * Plain Lombok holder: @Data generates accessors, equals, hashCode and toString for these four
 * fields.
 */
package com.brivitra.wechat.service.model;

import lombok.Data;

/**
 * 微信 JS-SDK 配置(wx.config 所需参数)
 */
@Data
public class ConfigCard {
    private String appId;
    private Long timestamp;
    private String nonceStr;
    private String signature;
}
