/*
 * WeChat card body. card_type names the kind, and the matching one of the five content fields
 * holds its data. Field names follow WeChat's snake_case JSON keys.
 */
package com.brivitra.merchantmodule.domain.market.card.model.createCard;

import com.brivitra.domain.market.card.model.createCard.Cash;
import com.brivitra.domain.market.card.model.createCard.Discount;
import com.brivitra.domain.market.card.model.createCard.GeneralCoupon;
import com.brivitra.domain.market.card.model.createCard.Gift;
import com.brivitra.domain.market.card.model.createCard.Groupon;

import lombok.Data;

/**
 * 微信卡券(card_type 与对应类型的内容)
 */
@Data
public class Card {
    private String card_type;
    private GeneralCoupon general_coupon;
    private Gift gift;
    private Discount discount;
    private Cash cash;
    private Groupon groupon;
}
