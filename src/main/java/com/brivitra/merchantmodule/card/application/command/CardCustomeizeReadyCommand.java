/*
 * Input for preparing the custom verification page: web-authorization code, app id, encrypted card
 * code, card id and merchant id. All five are set through its single constructor.
 */
package com.brivitra.merchantmodule.card.application.command;

import lombok.Data;

/**
 * 定制化核销准备(微信卡券自定义核销页)
 */
@Data
public class CardCustomeizeReadyCommand {
    //网页授权code
    private String code;
    private String appid;
    //解码后的加密卡券code
    private String encryptCode;
    private String cardId;
    private Long merchantId;

    public CardCustomeizeReadyCommand(String code, String appid, String encryptCode, String cardId, Long merchantId) {
        this.code = code;
        this.appid = appid;
        this.encryptCode = encryptCode;
        this.cardId = cardId;
        this.merchantId = merchantId;
    }
}
