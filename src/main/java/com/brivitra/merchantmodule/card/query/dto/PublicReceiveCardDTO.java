/*
 * Values handed to the page for a receive-card JS call: card id, timestamp, nonce, signature and
 * the addCardJson string.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 领取卡券 JS 接口参数
 */
@Data
public class PublicReceiveCardDTO {
    private String cardId;
    private String timestamp;
    private String nonce_str;
    private String signature;
    private String addCardJson;
}
