/*
 * Pairs the authorization code from the callback with the merchant it belongs to.
 */
package com.brivitra.merchantmodule.wxPublic.application.command;

import lombok.Data;

/**
 * 公众号授权回调参数
 */
@Data
public class SavePublicUserInfoCommand {
    private String authCode;
    private Long merchantId;
}
