/*
 * Lombok bean for one reply push: access token, target openId, merchant id, message type and
 * message body.
 */
package com.brivitra.domain.wxPublicUserInfo.model.analyze;

import lombok.Data;

/**
 * 公众号回复消息推送数据(text / image / card)
 */
@Data
public class WxCustomPushInfo {
    private String accessToken;
    private String openId;
    private Long merchantId;
    private String type;
    private String message;
}
