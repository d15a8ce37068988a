/*
 * Lombok bean that pairs an authorization code with the merchant id it belongs to.
 */
package com.brivitra.domain.wxPublicUserInfo.service.model;

import lombok.Data;

/**
 * 公众号授权回调参数
 */
@Data
public class SavePublicUserInfo {
    private String authCode;
    private Long merchantId;
}
