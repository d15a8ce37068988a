/*
 * Lombok bean for one customer-service push: target openId, access token, message text and
 * merchant id.
 */
package com.brivitra.domain.wxPublicUserInfo.model.analyze;

import lombok.Data;

/**
 * 客服消息推送数据(经 Redis 频道 publicPush 发出)
 */
@Data
public class CustomPushInfo {
    private String openId;
    private String accessToken;
    private String message;
    private Long merchantId;
}
