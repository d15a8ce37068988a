/*
 * Pairs an authorization url with an app id. Because this constructor is declared, the class has
 * no no-argument constructor.
 */
package com.brivitra.payment.query.apply.dto;

import lombok.Data;

/**
 * 支付宝授权链接
 */
@Data
public class AliAuthUrlDTO {
    /** 授权链接*/
    private String url;
    /** 应用ID*/
    private String appid;

    public AliAuthUrlDTO(String url, String appid) {
        this.url = url;
        this.appid = appid;
    }
}
