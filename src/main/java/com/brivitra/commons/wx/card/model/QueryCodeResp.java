/*
 * Binds the card code query reply, including whether the code can be consumed, its status and the
 * nested card id.
 */
package com.brivitra.commons.wx.card.model;

import lombok.Data;

/**
 * 查询卡券 Code 的返回
 */
@Data
public class QueryCodeResp {

    private Integer errcode;

    private String errmsg;

    private String openid;

    private Boolean can_consume;

    private String user_card_status;

    private Card card;

    @Data
    public static class Card {

        private String card_id;
    }
}
