/*
 * Card number, app id, and both tickets needed to sign the card's JS calls.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 卡券签名所需信息
 */
@Data
public class CardSignInfoDTO {
    private String discountNumber;
    private String appid;
    private String apiTicket;
    private String jsapiTicket;
}
