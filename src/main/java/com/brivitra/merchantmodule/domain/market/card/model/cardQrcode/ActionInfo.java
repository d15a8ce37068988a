/*
 * Wraps the card to place in a QR code request's action_info field.
 */
package com.brivitra.merchantmodule.domain.market.card.model.cardQrcode;

import lombok.Data;

/**
 * 二维码投放信息
 */
@Data
public class ActionInfo {
    private CardQrcode card;
}
