/*
 * Edit request naming the WeChat card_id, with one of five update bodies depending on the card
 * kind.
 */
package com.brivitra.merchantmodule.domain.market.card.model.editCard;

import lombok.Data;

/**
 * 修改卡券请求体
 */
@Data
public class UdateCard {
    private String card_id;
    private UdateGeneralCoupon general_coupon;
    private UdateGift gift;
    private UdateDiscount discount;
    private UdateCash cash;
    private UdateGroupon groupon;
}
