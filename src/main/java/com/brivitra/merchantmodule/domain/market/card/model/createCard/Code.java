/*
 * Outer create-card request, wrapping one Card under the card key.
 */
package com.brivitra.merchantmodule.domain.market.card.model.createCard;

import lombok.Data;

/**
 * 创建卡券请求体
 */
@Data
public class Code {
    private Card card;
}
