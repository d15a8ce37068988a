/*
 * Holds the WeChat card_id that the QR code should deliver.
 */
package com.brivitra.merchantmodule.domain.market.card.model.cardQrcode;

import lombok.Data;

/**
 * 二维码投放的卡券
 */
@Data
public class CardQrcode {
    private String card_id;
}
