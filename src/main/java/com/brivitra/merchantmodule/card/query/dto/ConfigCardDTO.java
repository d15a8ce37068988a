package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * JS-SDK config 参数(除 appid 与 signature 外的字符串字段参与签名)
 */
@Data
public class ConfigCardDTO {
    private String appid;
    private String timestamp;
    private String noncestr;
    private String url;
    private String jsapi_ticket;
    private String signature;
}
