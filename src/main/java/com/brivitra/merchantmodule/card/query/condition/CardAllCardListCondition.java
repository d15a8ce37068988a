/*
 * Selects every card of one merchant under one official account.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 商户某公众号下全部卡券
 */
@Data
public class CardAllCardListCondition {
    private Long merchantId;
    private String publicNameId;
}
