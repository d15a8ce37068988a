/*
 * App id, jsapi ticket and page URL from which a JS-SDK config signature is built.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * JS-SDK config 签名参数
 */
@Data
public class ConfigCondition {
    private String appid;
    private String jsapiTicket;
    private String url;
}
