/*
 * Pairs a card code with the merchant user making the lookup.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 按券码查询卡券
 */
@Data
public class CardUseInfoCondition {
    private String code;
    private Long merchantUserId;
}
